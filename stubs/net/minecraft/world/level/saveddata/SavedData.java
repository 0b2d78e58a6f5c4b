// Stand-in for Minecraft 1.20.1's SavedData: data of a level that is written when the world is saved.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    /** Whether it changed since it was last saved; saving clears it. */
    public boolean takeDirty() {
        boolean wasDirty = dirty;
        dirty = false;
        return wasDirty;
    }
}
