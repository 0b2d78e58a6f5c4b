// Stand-in for Minecraft 1.20.1's ListTag: a list of tags kept in saved data.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * An index out of range throws here; the game gives an empty string or compound.
     */
    public String m_128778_(int index) {
        return get(index) instanceof StringTag string ? string.value : "";
    }

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }
}
