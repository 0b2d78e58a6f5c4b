// Stand-in for Minecraft 1.20.1's BuiltInRegistries: the entity types and items of the game.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = EntityType.REGISTRY;
    public static final Registry<Item> ITEM = Item.REGISTRY;
}
