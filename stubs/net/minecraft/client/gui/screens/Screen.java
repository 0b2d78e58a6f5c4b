// Stand-in for Minecraft 1.20.1's Screen: widgets that draw themselves and take clicks, scrolls and typing in order.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws widgets in the order they were added, and a click goes to the first child that takes it,
 * which then gets typed keys.
 */
public abstract class Screen implements GuiEventListener, Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Lays the screen out at the window's size, then tells the listeners of ScreenEvent.Init.Post. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
        // The game posts Init.Pre before laying the screen out, but this stub does not.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, widget -> m_142416_(widget)));
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    protected void m_169413_() {
        children.clear();
        renderables.clear();
        focused = null;
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Tries every child in turn, whereas the game tries only the child under the mouse.
        for (GuiEventListener child : children) {
            if (child.m_6050_(mouseX, mouseY, scroll)) return true;
        }
        return false;
    }

    /** A key typed goes to the part last clicked. */
    @Override
    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
