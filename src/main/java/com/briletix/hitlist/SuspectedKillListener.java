/*
 * Watches non-player living entities on the server and logs deaths and vanishings that no player
 * caused as suspected kills. A join creates a tracking record keyed by UUID, and damage updates
 * its last damage category. A death either logs a "Died" entry or just marks the record handled,
 * and the later leave event drops handled records or logs a "Disappeared" entry when a player was
 * within SUSPECT_DISTANCE. Entities purged by MobDisableHandler are skipped at leave through its
 * pending marks, and the static tracking map is shared by all levels.
 */
package com.briletix.hitlist;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = HitlistMod.MOD_ID)
public class SuspectedKillListener {
    /**
     * Distance in blocks; a vanishing entity farther than this from every player in its level is
     * not logged.
     */
    private static final double SUSPECT_DISTANCE = 50.0;

    /**
     * Per-entity state; handled means the death was already dealt with, so the leave that follows
     * it logs nothing.
     */
    private static class EntityTrackingData {
        boolean handled = false;
        String lastDamageSource = "unknown";
        long lastDamageTime = 0;
    }

    private static final Map<UUID, EntityTrackingData> trackingMap = new HashMap<>();

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity entity = event.getEntity();
        if (entity instanceof LivingEntity && !(entity instanceof Player)) {
            trackingMap.put(entity.m_20148_(), new EntityTrackingData());
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player) return;
        UUID id = entity.m_20148_();
        if (trackingMap.containsKey(id)) {
            EntityTrackingData data = trackingMap.get(id);
            DamageSource source = event.getSource();
            // Defaults to the damage type's own name, which is replaced by "player" or "mob" when
            // the source entity is a player or another living entity.
            String sourceName = source.m_19385_();
            if (source.m_7639_() instanceof Player) {
                // The player check comes first because players are living entities too.
                sourceName = "player";
            } else if (source.m_7639_() instanceof LivingEntity) {
                sourceName = "mob";
            }
            data.lastDamageSource = sourceName;
            data.lastDamageTime = entity.m_9236_().m_46467_();
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player) return;
        UUID id = entity.m_20148_();
        // Entities without a record, such as those whose join was not seen, are ignored.
        EntityTrackingData data = trackingMap.get(id);
        if (data == null) return;

        DamageSource source = event.getSource();
        boolean isPlayerKill = source.m_7639_() instanceof Player;

        // A death caused by another mob is not suspicious: the record is dropped at once and
        // nothing is logged.
        if (source.m_7639_() instanceof LivingEntity && !(source.m_7639_() instanceof Player)) {
            data.handled = true;
            trackingMap.remove(id);
            return;
        }

        // Neither a player nor a mob caused it, e.g. a fall or drowning, so it is logged as "Died"
        // with the last damage category.
        if (!isPlayerKill && !data.handled) {
            ServerLevel level = (ServerLevel) entity.m_9236_();
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            if (entityId != null) {
                String reason = "Died";
                // With no players in the level this is the square root of Double.MAX_VALUE, about
                // 1.3e154, and the entry is still logged.
                double distanceToPlayer = getDistanceToNearestPlayer(level, entity);
                boolean wasOnHitlist = HitlistData.get(level).getActiveHitlist().contains(entityId);
                SuspectedKillEntry entry = new SuspectedKillEntry(entityId, reason, data.lastDamageSource,
                        distanceToPlayer, level.m_46467_(), wasOnHitlist);
                SuspectedKillData.get(level).addEntry(entry);
            }
            data.handled = true;
        } else {
            // Player kills go to the kill log instead; marking the record handled keeps the later
            // leave from logging a disappearance.
            data.handled = true;
        }
    }

    @SubscribeEvent
    public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity entity = event.getEntity();
        if (entity instanceof Player) return;
        // Non-living entities are never tracked.
        if (!(entity instanceof LivingEntity)) return;

        // Removed by a hitlist purge, so it is not a suspected kill
        if (MobDisableHandler.isPendingDisable(entity.m_20148_())) {
            MobDisableHandler.clearPending(entity.m_20148_());
            return;
        }

        UUID id = entity.m_20148_();
        EntityTrackingData data = trackingMap.get(id);
        if (data == null) return;

        // The death was already processed, so the leave only removes the record.
        if (data.handled) {
            trackingMap.remove(id);
            return;
        }

        ServerLevel level = (ServerLevel) entity.m_9236_();
        double distance = getDistanceToNearestPlayer(level, entity);
        // A mob that vanishes 60 blocks from the closest player is dropped silently, while one at
        // 40 is logged.
        if (distance > SUSPECT_DISTANCE) {
            trackingMap.remove(id);
            return;
        }

        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (entityId != null) {
            String reason = "Disappeared";
            // Last damage "player" gives "Disappeared after player damage"; with no recorded
            // damage the reason stays "Disappeared".
            if (!data.lastDamageSource.equals("unknown")) {
                reason = "Disappeared after " + data.lastDamageSource + " damage";
            }
            boolean wasOnHitlist = HitlistData.get(level).getActiveHitlist().contains(entityId);
            SuspectedKillEntry entry = new SuspectedKillEntry(entityId, reason, data.lastDamageSource,
                    distance, level.m_46467_(), wasOnHitlist);
            SuspectedKillData.get(level).addEntry(entry);
            HitlistMod.LOGGER.info("Suspected kill (disappearance): {} at distance {}", entityId, distance);
        }
        trackingMap.remove(id);
    }

    /**
     * Takes the smallest squared distance over the level's players and takes its root once;
     * players at squared distances 900 and 3600 give 30.
     */
    private static double getDistanceToNearestPlayer(ServerLevel level, Entity entity) {
        double minDist = Double.MAX_VALUE;
        for (ServerPlayer player : level.m_6907_()) {
            double dist = player.m_20280_(entity);
            if (dist < minDist) minDist = dist;
        }
        return Math.sqrt(minDist);
    }
}
