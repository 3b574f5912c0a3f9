// Stand-in for management_wanted's particle type registry.
package net.zenlevio.mw.init;

import java.util.function.Supplier;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * The particle type is never registered.
 */
public class ManagementWantedModParticleTypes {
    private static final SimpleParticleType SPRING_LOCK_BLOOD = new SimpleParticleType();
    public static final Supplier<SimpleParticleType> SPRING_LOCK_BLOOD_PARTICLE = () -> SPRING_LOCK_BLOOD;
}
