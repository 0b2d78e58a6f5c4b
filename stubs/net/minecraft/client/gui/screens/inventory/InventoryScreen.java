// Stand-in for Minecraft 1.20.1's InventoryScreen: the survival inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InventoryScreen extends Screen {
    /**
     * Takes no player, unlike the game's constructor.
     */
    public InventoryScreen() {
        super(Component.m_237115_("container.crafting"));
    }
}
