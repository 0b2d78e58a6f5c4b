// Stand-in for Minecraft 1.20.1's DimensionDataStorage: the saved data of one level, kept as tags on save.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved;

    /** A storage over what was saved before, by name. */
    public DimensionDataStorage(Map<String, CompoundTag> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
    }

    /** Writes each changed data as the tag that it saves itself to. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.takeDirty()) saved.put(name, data.m_7176_(new CompoundTag()));
        });
    }
}
