/*
 * Removes every live entity of a confirmed type from all server levels and stops entities of any
 * confirmed type from joining a level. Each entity it removes is remembered by UUID in
 * pendingDisable before removal, so the leave handler in SuspectedKillListener can tell a purge
 * from a suspicious disappearance and clear the mark.
 */
package com.briletix.hitlist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = HitlistMod.MOD_ID)
public class MobDisableHandler {
    /**
     * Static, so the marks cover all levels; an entry stays until clearPending is called for it.
     */
    private static final Set<UUID> pendingDisable = new HashSet<>();

    public static void markForDisable(Entity entity) {
        pendingDisable.add(entity.m_20148_());
    }

    public static boolean isPendingDisable(UUID uuid) {
        return pendingDisable.contains(uuid);
    }

    public static void clearPending(UUID uuid) {
        pendingDisable.remove(uuid);
    }

    public static void removeAllEntitiesOfType(ServerLevel level, EntityType<?> type) {
        // Matches are collected first and removed afterwards, so the level's entity collection is
        // not changed while it is being iterated.
        List<Entity> toRemove = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            if (e.m_6095_() == type) {
                toRemove.add(e);
            }
        }
        for (Entity e : toRemove) {
            // Marked before removal so the mark is already in place when the resulting leave event
            // is handled.
            markForDisable(e);
            e.m_146870_();
        }
    }

    public static void removeAllEntitiesOfTypeFromAllLevels(MinecraftServer server, EntityType<?> type) {
        for (ServerLevel level : server.m_129785_()) {
            removeAllEntitiesOfType(level, type);
        }
    }

    /**
     * An id with no registered type, or a null server, does nothing and logs nothing.
     */
    public static void onMobConfirmed(ResourceLocation entityId, MinecraftServer server) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        if (type != null && server != null) {
            removeAllEntitiesOfTypeFromAllLevels(server, type);
            HitlistMod.LOGGER.info("Purged all existing {} from the world.", entityId);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        Level level = event.getLevel();
        // Only the server consults the saved hitlist data.
        if (level.m_5776_()) return;

        if (level instanceof ServerLevel serverLevel) {
            HitlistData data = HitlistData.get(serverLevel);
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
            // Any entity whose type is in confirmed kills is refused entry in every level, which
            // keeps purged types from coming back.
            if (entityId != null && data.getConfirmedKills().contains(entityId)) {
                event.setCanceled(true);
            }
        }
    }
}
