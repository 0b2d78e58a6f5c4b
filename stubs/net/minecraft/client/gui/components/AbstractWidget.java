// Stand-in for Minecraft 1.20.1's AbstractWidget: a labelled box on a screen that takes left clicks while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener, Renderable {
    protected int x, y;
    protected final int width, height;
    private final Component message;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_252865_(int x) {
        this.x = x;
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    public int m_252754_() {
        return x;
    }

    public int m_5711_() {
        return width;
    }

    public Component m_6035_() {
        return message;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // Minecraft's AbstractWidget also plays the button click sound before onClick; this stub
        // plays none.
        onClick();
        return true;
    }

    protected abstract void onClick();
}
