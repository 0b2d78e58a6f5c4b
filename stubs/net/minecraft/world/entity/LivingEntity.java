// Stand-in for Minecraft 1.20.1's LivingEntity: an entity with health that can be hurt and die.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    /**
     * Every type starts at 20 health here; in the game it depends on the type.
     */
    private float health = 20;
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21205_() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack item) {
        mainHandItem = item;
    }

    /** Takes the damage; at no health left the entity dies and leaves its level. */
    public void hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source))) return;
        health -= amount;
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) m_146870_();
    }
}
