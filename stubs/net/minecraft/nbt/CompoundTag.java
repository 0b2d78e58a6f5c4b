// Stand-in for Minecraft 1.20.1's CompoundTag: named values kept in saved data; a missing one reads as empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps named values for saved data, and a missing or differently typed value reads as empty, zero
 * or false.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public void m_128359_(String key, String value) {
        values.put(key, StringTag.m_129297_(value));
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof StringTag string ? string.value : "";
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /**
     * A value stored as a long or double reads 0 here, whereas the game converts any numeric tag.
     */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Double value ? value : 0.0;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** The list under key whose elements are all of the type: 8 strings, 10 compounds. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list
                && list.stream().allMatch(tag -> type == 8 ? tag instanceof StringTag : tag instanceof CompoundTag)) {
            return list;
        }
        return new ListTag();
    }
}
