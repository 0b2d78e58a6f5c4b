// Stand-in for Minecraft 1.20.1's ServerLevel: a dimension of the server, holding its entities and saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * Holds a level's entities in the order they joined, reads game time from its server, and posts
 * Forge join and leave events as entities come and go.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Iterable<Entity> m_8583_() {
        return entities;
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public long m_46467_() {
        return server.gameTime();
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** Adds the entity unless a listener cancels its joining; true if it joined. */
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }
}
