// Stand-in for Minecraft 1.20.1's NBT Tag: a value kept in saved data.
package net.minecraft.nbt;

public interface Tag {
}
