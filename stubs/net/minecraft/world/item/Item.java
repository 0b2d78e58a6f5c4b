// Stand-in for Minecraft 1.20.1's Item: a few vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;

/**
 * Registers three items, each with a description key of the form item.minecraft.<id>.
 */
public class Item {
    public static final Registry<Item> REGISTRY = new Registry<>();
    public static final Item AIR = register("air");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item BOW = register("bow");

    private final String descriptionId;

    private Item(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    private static Item register(String id) {
        return REGISTRY.register(id, new Item("item.minecraft." + id));
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
