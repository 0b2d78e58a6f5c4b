// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld and the nether, and the game time.
package net.minecraft.server;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final List<Map<String, CompoundTag>> savedData;
    private final List<ServerLevel> levels;
    private long gameTime;

    /** Starts the world from the saved data of the overworld and of the nether. */
    protected MinecraftServer(List<Map<String, CompoundTag>> savedData) {
        this.savedData = savedData;
        this.levels = savedData.stream().map(saved -> new ServerLevel(this, new DimensionDataStorage(saved))).toList();
    }

    public ServerLevel m_129783_() {
        return levels.get(0);
    }

    public ServerLevel nether() {
        return levels.get(1);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public long gameTime() {
        return gameTime;
    }

    public void tick(long ticks) {
        gameTime += ticks;
    }

    /** Saves the data of every level and returns the whole of what is saved. */
    public List<Map<String, CompoundTag>> save() {
        levels.forEach(level -> level.m_8895_().save());
        return savedData;
    }
}
