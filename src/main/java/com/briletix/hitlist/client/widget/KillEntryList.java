/*
 * A selectable list of KillEntryItem rows. setEntries discards the existing rows and builds one
 * item per KillEntry, passing each the same HitlistData and confirm callback, so every row
 * confirms against shared state.
 */
package com.briletix.hitlist.client.widget;

import com.briletix.hitlist.HitlistData;
import com.briletix.hitlist.KillEntry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public class KillEntryList extends ObjectSelectionList<KillEntryItem> {
    public KillEntryList(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
        this.m_93488_(false);
    }

    @Override
    public int m_5759_() {
        // The same 60 pixel reduction used by SuspectedKillEntryList.
        return this.f_93388_ - 60;
    }

    @Override
    public int m_5747_() {
        return 30;
    }

    public void setEntries(List<KillEntry> entries, HitlistData hitlistData, Runnable onConfirm) {
        // Clears first, so each call fully replaces the rows in the order of the given list.
        this.m_93516_();
        for (KillEntry entry : entries) {
            this.m_7085_(new KillEntryItem(entry, hitlistData, onConfirm));
        }
    }

    public int getNumberOfEntries() {
        // Right after setEntries, this equals the size of the list that was passed in.
        return this.m_5773_();
    }
}
