// Stand-in for Forge 47's IForgeRegistry: Forge's view of one of the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    Registry<V> vanilla();

    default ResourceLocation getKey(V value) {
        return vanilla().m_7981_(value);
    }

    default V getValue(ResourceLocation key) {
        return vanilla().m_7745_(key);
    }
}
