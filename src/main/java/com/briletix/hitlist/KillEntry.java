/*
 * Immutable record of one player kill: the killed entity type id, the held item's id and display
 * name, and a time supplied by the caller, with a round trip to and from NBT.
 */
package com.briletix.hitlist;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class KillEntry {
    private final ResourceLocation killedEntityId;
    private final ResourceLocation weaponItemId;
    private final long timestamp;
    private final String weaponDisplayName;

    public KillEntry(ResourceLocation killedEntityId, ItemStack weapon, long timestamp) {
        this.killedEntityId = killedEntityId;
        // An empty stack leaves the item id null, and the display name then falls back to "Hand".
        this.weaponItemId = weapon.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(weapon.m_41720_());
        this.timestamp = timestamp;
        this.weaponDisplayName = weapon.m_41619_() ? "Hand" : weapon.m_41786_().getString();
    }

    public KillEntry(CompoundTag tag) {
        this.killedEntityId = new ResourceLocation(tag.m_128461_("killed"));
        // The weapon key is written only for non-empty stacks, so when it is absent the item id is
        // restored as null.
        this.weaponItemId = tag.m_128441_("weapon") ? new ResourceLocation(tag.m_128461_("weapon")) : null;
        this.timestamp = tag.m_128454_("timestamp");
        this.weaponDisplayName = tag.m_128461_("weaponName");
    }

    /**
     * Keys here must match the tag constructor; weaponName is always written, even for an empty
     * hand.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("killed", killedEntityId.toString());
        if (weaponItemId != null) {
            tag.m_128359_("weapon", weaponItemId.toString());
        }
        tag.m_128356_("timestamp", timestamp);
        tag.m_128359_("weaponName", weaponDisplayName);
        return tag;
    }

    public ResourceLocation getKilledEntityId() { return killedEntityId; }
    public String getWeaponDisplayName() { return weaponDisplayName; }
    public long getTimestamp() { return timestamp; }
}
