/*
 * Records each death of a living entity whose damage source entity is a player into the saved kill
 * log, on the server side only.
 */
package com.briletix.hitlist;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = HitlistMod.MOD_ID)
public class KillListener {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity killed = event.getEntity();
        DamageSource source = event.getSource();
        // The source entity is the player credited with the kill; client-side deaths are ignored
        // so the server logs each kill once.
        if (source.m_7639_() instanceof Player player && !killed.m_9236_().f_46443_) {
            // The item held when the death event fires, which may not be what dealt the final
            // damage.
            ItemStack weapon = player.m_21205_();
            long timestamp = killed.m_9236_().m_46467_();
            ResourceLocation killedId = ForgeRegistries.ENTITY_TYPES.getKey(killed.m_6095_());
            // Entity types without a registry key are skipped.
            if (killedId != null) {
                KillEntry entry = new KillEntry(killedId, weapon, timestamp);
                // The level must be a ServerLevel to reach the saved kill log.
                if (killed.m_9236_() instanceof ServerLevel serverLevel) {
                    KillLogData data = KillLogData.get(serverLevel);
                    data.addKill(entry);
                    HitlistMod.LOGGER.info("Recorded kill: {} by {} with {}", killedId, player.m_7755_().getString(), weapon.m_41619_() ? "hand" : weapon.m_41786_().getString());
                }
            }
        }
    }
}
