// Stand-in for Minecraft 1.20.1's CreativeModeInventoryScreen: the creative inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends Screen {
    /**
     * Takes no player, unlike the game's constructor.
     */
    public CreativeModeInventoryScreen() {
        super(Component.m_237115_("itemGroup.inventory"));
    }
}
