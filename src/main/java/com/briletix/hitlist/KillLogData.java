/*
 * Saved, newest-first log of KillEntry records capped at maxKills, filled by the kill listener and
 * read through a read-only view.
 */
package com.briletix.hitlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class KillLogData extends SavedData {
    private static final String DATA_NAME = "hitlist_kill_log";
    private final List<KillEntry> kills = new ArrayList<>();
    /**
     * Cap on stored entries; it is saved and restored along with the list.
     */
    private int maxKills = 100;

    public static KillLogData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                KillLogData::load,
                KillLogData::new,
                DATA_NAME
        );
    }

    public static KillLogData load(CompoundTag tag) {
        KillLogData data = new KillLogData();
        // Entries come back in saved order, which is newest first because addKill inserts at the
        // front.
        ListTag list = tag.m_128437_("kills", 10);
        for (int i = 0; i < list.size(); i++) {
            data.kills.add(new KillEntry(list.m_128728_(i)));
        }
        data.maxKills = tag.m_128451_("maxKills");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (KillEntry entry : kills) {
            list.add(entry.save());
        }
        tag.m_128365_("kills", list);
        tag.m_128405_("maxKills", maxKills);
        return tag;
    }

    /**
     * Inserts at the front and trims from the end, so with a cap of 100 and 100 entries the 101st
     * kill evicts the oldest.
     */
    public void addKill(KillEntry entry) {
        kills.add(0, entry);
        while (kills.size() > maxKills) {
            kills.remove(kills.size() - 1);
        }
        m_77762_();
    }

    public void clear() {
        kills.clear();
        m_77762_();
    }

    /**
     * A read-only view of the live list, so it reflects later additions and clears.
     */
    public List<KillEntry> getRecentKills() {
        return Collections.unmodifiableList(kills);
    }
}
