// Stand-in for Minecraft 1.20.1's StringTag: a string kept in saved data.
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }
}
