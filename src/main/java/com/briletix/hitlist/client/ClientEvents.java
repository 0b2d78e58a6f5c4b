/*
 * Adds a "Hitlist" button to the survival and creative inventory screens after each of them
 * initialises on the client, and clicking it opens HitlistScreen. A new button is built for every
 * qualifying init event, and the static field holds only the latest one.
 */
package com.briletix.hitlist.client;

import com.briletix.hitlist.HitlistMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HitlistMod.MOD_ID, value = Dist.CLIENT)
public class ClientEvents {

    private static Button hitlistButton;

    @SubscribeEvent
    public static void onInventoryGuiInit(ScreenEvent.Init.Post event) {
    Screen screen = event.getScreen();

    if (screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) {
        // The position is measured from the screen centre: 100 to the right and 50 up. On a
        // 400×300 screen, for example, the 60×20 button sits at (300, 100).
        int x = screen.f_96543_ / 2 + 100;
        int y = screen.f_96544_ / 2 - 50;

        hitlistButton = Button.m_253074_(Component.m_237113_("Hitlist"),
            button -> Minecraft.m_91087_().m_91152_(new HitlistScreen()))
            .m_252987_(x, y, 60, 20)
            .m_253136_();

        event.addListener(hitlistButton);
    }
}

}
