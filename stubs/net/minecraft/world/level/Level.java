// Stand-in for Minecraft 1.20.1's Level: a world of entities, on the server or the client side.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public abstract class Level {
    public final boolean f_46443_;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public abstract long m_46467_();

    public abstract MinecraftServer m_7654_();
}
