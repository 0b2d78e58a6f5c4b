// Stand-in for Forge 47's LivingDamageEvent: a living entity is hurt.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDamageEvent extends LivingEvent {
    /**
     * Carries no amount, unlike Forge's, whose listeners can change it.
     */
    public LivingDamageEvent(LivingEntity entity, DamageSource source) {
        super(entity, source);
    }
}
