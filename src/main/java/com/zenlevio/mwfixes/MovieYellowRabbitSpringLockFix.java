/*
 * Hooks every living-entity tick but acts only for the two Movie Yellow Rabbit classes, and only
 * when the level's m_5776_ check is false. The springlocked damage type is resolved from the
 * level's registry on each qualifying tick. The particles are sent through the server level.
 */
package com.zenlevio.mwfixes;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.entity.MovieYellowRabbitEntity;
import net.zenlevio.mw.entity.MovieYellowRabbitNightEntity;
import net.zenlevio.mw.init.ManagementWantedModParticleTypes;

/**
 * Springlocks the Movie Yellow Rabbit: once the time of day has reached 18000 and the rabbit
 * is in water, it takes springlock damage and bleeds spring lock particles.
 */
public class MovieYellowRabbitSpringLockFix {
    private static final ResourceLocation SPRINGLOCKED_ID = new ResourceLocation("management_wanted", "springlocked");

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof MovieYellowRabbitEntity) && !(entity instanceof MovieYellowRabbitNightEntity))
            return;
        Level level = entity.m_9236_();
        if (level.m_5776_())
            return;
        // The modulo maps any day onto one 24000-tick cycle. A time of 42500 gives 18500, which
        // passes; 30000 gives 6000, which is skipped.
        long dayTime = level.m_46468_() % 24000L;
        if (dayTime >= 18000L && entity.m_20069_()) {
            Holder<DamageType> damageType = level.m_9598_().m_175515_(Registries.f_268580_)
                    .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, SPRINGLOCKED_ID));
            // Applied on every qualifying tick, not once, so damage repeats for as long as the
            // rabbit stays in water past 18000.
            entity.m_6469_(new DamageSource(damageType), 10f);

            if (level instanceof ServerLevel serverLevel) {
                // Two particles centred one block above the entity, spread 0.3 on X and Z and 1 on
                // Y, with speed 1.
                serverLevel.m_8767_((SimpleParticleType) ManagementWantedModParticleTypes.SPRING_LOCK_BLOOD_PARTICLE.get(), entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 2, 0.3, 1, 0.3, 1);
            }
        }
    }
}
