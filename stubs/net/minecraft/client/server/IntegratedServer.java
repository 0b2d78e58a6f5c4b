// Stand-in for Minecraft 1.20.1's IntegratedServer: the server of a single-player world.
package net.minecraft.client.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    /** A new world. */
    public IntegratedServer() {
        this(List.of(new HashMap<>(), new HashMap<>()));
    }

    /** A world loaded again from what another server saved. */
    public IntegratedServer(List<Map<String, CompoundTag>> savedData) {
        super(savedData);
    }
}
