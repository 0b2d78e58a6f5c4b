// Stand-in for Minecraft 1.20.1's GuiEventListener: a part of a screen that takes the mouse and keyboard.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double scroll) {
        return false;
    }

    default boolean m_5953_(double mouseX, double mouseY) {
        return false;
    }

    default boolean charTyped(char character) {
        return false;
    }
}
