// Stand-in for Minecraft 1.20.1's Registry: the entries of one kind, each under its id.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * An unknown id gives null here, whereas the game's item and entity registries give their default
 * entry.
 */
public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public T register(String id, T value) {
        entries.put(new ResourceLocation(id), value);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public T m_7745_(ResourceLocation id) {
        return entries.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
