// Stand-in for Minecraft 1.20.1's ItemStack: an item held, or nothing.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/**
 * An item with no count and no custom name, which is empty only when it holds air.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Item.AIR);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == Item.AIR;
    }

    public Item m_41720_() {
        return item;
    }

    public Component m_41786_() {
        return Component.m_237115_(item.getDescriptionId());
    }
}
