// Stand-in for Minecraft 1.20.1's EditBox: a line of text typed in, told to its responder; draws its value, or its label when empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public boolean charTyped(char character) {
        // Appends every typed character; Minecraft's EditBox takes one only while focused and
        // editable, and only allowed characters.
        m_94144_(value + character);
        return true;
    }

    @Override
    protected void onClick() {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280488_(font, value.isEmpty() ? m_6035_().getString() : value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
