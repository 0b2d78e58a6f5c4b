// Stand-in for Minecraft 1.20.1's ObjectSelectionList: rows of entries between top and bottom, scrolled.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements GuiEventListener, Renderable {
    protected int f_93388_;
    private final int top, bottom, itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.f_93388_ = width;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    /**
     * Ignored in this stub; in Minecraft it decides whether the list draws its background.
     */
    public void m_93488_(boolean renderBackground) {
    }

    public abstract int m_5759_();

    public abstract int m_5747_();

    protected void m_93516_() {
        entries.clear();
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected int m_5773_() {
        return entries.size();
    }

    public double m_93517_() {
        return scrollAmount;
    }

    public int m_93518_() {
        return Math.max(0, entries.size() * itemHeight - (bottom - top - 4));
    }

    public void m_93410_(double scrollAmount) {
        this.scrollAmount = Math.max(0, Math.min(scrollAmount, m_93518_()));
    }

    private int rowTop(int index) {
        return top + 4 - (int) scrollAmount + index * itemHeight;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = rowTop(i);
            // Only rows wholly between top and bottom are drawn; Minecraft's list also draws rows
            // that are partly in view.
            if (rowTop >= top && rowTop + itemHeight <= bottom) {
                boolean hovered = mouseY >= rowTop && mouseY < rowTop + itemHeight;
                entries.get(i).m_6311_(guiGraphics, i, rowTop, m_5747_(), m_5759_(), itemHeight - 4, mouseX, mouseY, hovered, partialTick);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int index = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
        return mouseY >= top && mouseY <= bottom && mouseX >= m_5747_() && mouseX <= m_5747_() + m_5759_()
                && index >= 0 && index < entries.size() && entries.get(index).m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        m_93410_(scrollAmount - scroll * itemHeight / 2.0);
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component m_142172_();
    }
}
