/*
 * Keeps the world's hitlist as three sets of entity type ids and saves them as world data. Ids
 * start in addMobs, move to activeHitlist with addToHitlist and on to confirmedKills with
 * confirmKill, and the other methods move them back. Each move happens only when the id was
 * actually removed from its source set, so these methods never copy an id into a second set.
 * addMobs is filled from the entity registry the first time any getter runs, and the saved
 * initialized flag makes that fill happen once per world.
 */
package com.briletix.hitlist;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HitlistData extends SavedData {
    private static final Logger LOGGER = LogManager.getLogger(HitlistMod.MOD_ID);
    /**
     * Key the data is stored under; data saved under any other key is not read.
     */
    private static final String DATA_NAME = "hitlist_hitlist_v2";

    private final Set<ResourceLocation> addMobs = new HashSet<>();
    private final Set<ResourceLocation> activeHitlist = new HashSet<>();
    private final Set<ResourceLocation> confirmedKills = new HashSet<>();
    /**
     * Saved with the sets so the registry fill in initializeIfNeeded runs once per world rather
     * than once per load.
     */
    private boolean initialized = false;

    /**
     * Looks the instance up by DATA_NAME, decoding saved NBT with load when it exists and
     * otherwise constructing an empty, uninitialized one.
     */
    public static HitlistData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                HitlistData::load,
                HitlistData::new,
                DATA_NAME
        );
    }

    /**
     * Each list is read back as strings and parsed into ids; a missing key gives an empty list and
     * a missing flag reads false, so the registry fill runs again.
     */
    public static HitlistData load(CompoundTag tag) {
        HitlistData data = new HitlistData();
        ListTag addList = tag.m_128437_("addMobs", 8);
        for (int i = 0; i < addList.size(); i++) {
            data.addMobs.add(new ResourceLocation(addList.m_128778_(i)));
        }
        ListTag activeList = tag.m_128437_("activeHitlist", 8);
        for (int i = 0; i < activeList.size(); i++) {
            data.activeHitlist.add(new ResourceLocation(activeList.m_128778_(i)));
        }
        ListTag confirmedList = tag.m_128437_("confirmedKills", 8);
        for (int i = 0; i < confirmedList.size(); i++) {
            data.confirmedKills.add(new ResourceLocation(confirmedList.m_128778_(i)));
        }
        data.initialized = tag.m_128471_("initialized");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag addList = new ListTag();
        for (ResourceLocation id : addMobs) {
            addList.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("addMobs", addList);

        ListTag activeList = new ListTag();
        for (ResourceLocation id : activeHitlist) {
            activeList.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("activeHitlist", activeList);

        ListTag confirmedList = new ListTag();
        for (ResourceLocation id : confirmedKills) {
            confirmedList.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("confirmedKills", confirmedList);

        tag.m_128379_("initialized", initialized);
        return tag;
    }

    /**
     * Adds every registered entity type except one excluded type and any whose class is Player or
     * a subclass of it. Mutators don't call this, so addToHitlist before any getter finds addMobs
     * empty and changes nothing.
     */
    private void initializeIfNeeded() {
        if (initialized) return;
        LOGGER.info("Initializing HitlistData – adding all non‑player entities to Add Mobs");
        BuiltInRegistries.f_256780_.forEach(type -> {
            Class<?> entityClass = type.m_142225_();
            if (type != EntityType.f_20532_ && !Player.class.isAssignableFrom(entityClass)) {
                addMobs.add(BuiltInRegistries.f_256780_.m_7981_(type));
            }
        });
        initialized = true;
        // Marks the data changed so the filled set and the flag get saved.
        m_77762_();
    }

    public Set<ResourceLocation> getAddMobs() {
        initializeIfNeeded();
        // Returns a copy, so changes made by callers never reach the stored set.
        return new HashSet<>(addMobs);
    }

    public Set<ResourceLocation> getActiveHitlist() {
        initializeIfNeeded();
        return new HashSet<>(activeHitlist);
    }

    public Set<ResourceLocation> getConfirmedKills() {
        initializeIfNeeded();
        return new HashSet<>(confirmedKills);
    }

    /**
     * Moves the id only if it was in addMobs; calling it twice for the same id moves it once, and
     * the second call neither changes nor dirties anything.
     */
    public void addToHitlist(ResourceLocation id) {
        if (addMobs.remove(id)) {
            activeHitlist.add(id);
            m_77762_();
        }
    }

    public void removeFromHitlist(ResourceLocation id) {
        if (activeHitlist.remove(id)) {
            addMobs.add(id);
            m_77762_();
        }
    }

    /**
     * Only an id currently on the active hitlist can be confirmed; an id still in addMobs is
     * ignored.
     */
    public void confirmKill(ResourceLocation id) {
        if (activeHitlist.remove(id)) {
            confirmedKills.add(id);
            m_77762_();
        }
    }

    public void unconfirmKill(ResourceLocation id) {
        if (confirmedKills.remove(id)) {
            activeHitlist.add(id);
            m_77762_();
        }
    }

    public void removeConfirmed(ResourceLocation id) {
        if (confirmedKills.remove(id)) {
            addMobs.add(id);
            m_77762_();
        }
    }

    /**
     * Moves every confirmed id back to addMobs, and marks the data changed even when there was
     * nothing to move.
     */
    public void removeAllConfirmedToAdd() {
        for (ResourceLocation id : confirmedKills) {
            addMobs.add(id);
        }
        confirmedKills.clear();
        m_77762_();
    }
}
