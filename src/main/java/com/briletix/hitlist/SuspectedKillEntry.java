/*
 * Immutable record of one non-player death or disappearance judged suspicious: entity type id,
 * reason text, last damage category, distance to the nearest player, level time and whether the
 * type was on the active hitlist, with a round trip to and from NBT.
 */
package com.briletix.hitlist;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class SuspectedKillEntry {
    private final ResourceLocation entityId;
    private final String reason;
    private final String lastDamageSource;
    /**
     * Straight-line distance to the closest player in the same level; it is huge when no player
     * was there.
     */
    private final double distanceToPlayer;
    private final long timestamp;
    private final boolean wasOnHitlist;

    public SuspectedKillEntry(ResourceLocation entityId, String reason, String lastDamageSource, double distance, long timestamp, boolean wasOnHitlist) {
        this.entityId = entityId;
        this.reason = reason;
        this.lastDamageSource = lastDamageSource;
        this.distanceToPlayer = distance;
        this.timestamp = timestamp;
        this.wasOnHitlist = wasOnHitlist;
    }

    /**
     * Tag keys differ from the field names (entity, damageSource, distance, onHitlist) and must
     * match the ones save writes.
     */
    public SuspectedKillEntry(CompoundTag tag) {
        this.entityId = new ResourceLocation(tag.m_128461_("entity"));
        this.reason = tag.m_128461_("reason");
        this.lastDamageSource = tag.m_128461_("damageSource");
        this.distanceToPlayer = tag.m_128459_("distance");
        this.timestamp = tag.m_128454_("timestamp");
        this.wasOnHitlist = tag.m_128471_("onHitlist");
    }

    /**
     * Every field is written unconditionally, unlike the optional weapon key in KillEntry.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("entity", entityId.toString());
        tag.m_128359_("reason", reason);
        tag.m_128359_("damageSource", lastDamageSource);
        tag.m_128347_("distance", distanceToPlayer);
        tag.m_128356_("timestamp", timestamp);
        tag.m_128379_("onHitlist", wasOnHitlist);
        return tag;
    }

    public ResourceLocation getEntityId() { return entityId; }
    public String getReason() { return reason; }
    public String getLastDamageSource() { return lastDamageSource; }
    public double getDistanceToPlayer() { return distanceToPlayer; }
    public long getTimestamp() { return timestamp; }
    public boolean wasOnHitlist() { return wasOnHitlist; }
}
