/*
 * Entry point of the mod: defines the shared mod id and logger used by the other classes, and
 * registers the instance on the Forge game event bus when constructed.
 */
package com.briletix.hitlist;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(HitlistMod.MOD_ID)
public class HitlistMod {
    public static final String MOD_ID = "hitlist";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public HitlistMod() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
    }
}
