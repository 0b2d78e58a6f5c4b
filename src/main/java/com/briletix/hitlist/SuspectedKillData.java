/*
 * Saved, newest-first log of SuspectedKillEntry records capped at maxEntries, built like the kill
 * log: fetched by DATA_NAME, added to at the front, trimmed from the end and exposed read-only.
 */
package com.briletix.hitlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class SuspectedKillData extends SavedData {
    private static final String DATA_NAME = "hitlist_suspected_kills";
    private final List<SuspectedKillEntry> entries = new ArrayList<>();
    private int maxEntries = 100;

    public static SuspectedKillData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                SuspectedKillData::load,
                SuspectedKillData::new,
                DATA_NAME
        );
    }

    public static SuspectedKillData load(CompoundTag tag) {
        SuspectedKillData data = new SuspectedKillData();
        // Entries come back in saved order, newest first, since addEntry inserts at the front.
        ListTag list = tag.m_128437_("entries", 10);
        for (int i = 0; i < list.size(); i++) {
            data.entries.add(new SuspectedKillEntry(list.m_128728_(i)));
        }
        // The cap is restored from the save along with the entries.
        data.maxEntries = tag.m_128451_("maxEntries");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (SuspectedKillEntry entry : entries) {
            list.add(entry.save());
        }
        tag.m_128365_("entries", list);
        tag.m_128405_("maxEntries", maxEntries);
        return tag;
    }

    /**
     * With the cap at 100, a 101st entry pushes the oldest off the end; each call marks the data
     * changed.
     */
    public void addEntry(SuspectedKillEntry entry) {
        entries.add(0, entry);
        while (entries.size() > maxEntries) {
            entries.remove(entries.size() - 1);
        }
        m_77762_();
    }

    public void clear() {
        entries.clear();
        m_77762_();
    }

    /**
     * Live read-only view that changes as entries are added or cleared.
     */
    public List<SuspectedKillEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
