package com.zenlevio.mwfixes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    /**
     * Must match the mod id declared in the mod's metadata.
     */
    public static final String MODID = "management_wanted_fixes";
    private static final Logger LOGGER = LogManager.getLogger("mwfixes");

    public ExampleMod() {
        // If the check fails, no handler is registered at all, so every fix stays inert.
        if (!ManagementWantedCompat.isCompatible())
            return;
        // Every fix is registered independently, and each registration is wrapped individually so that an unexpected
        // incompatibility (a renamed class, removed field, changed method signature, ...) degrades to logging a warning instead of
        // crashing the game at launch or disabling the other fixes.

        // Fix for management_wanted bug where Endo-02 entities would spawn twice
        registerFix("Endo02DuplicateSpawnFix", () -> MinecraftForge.EVENT_BUS.register(new Endo02DuplicateSpawnFix()));

        // Fix for management_wanted bug where a broken Dusting Leaf leaves Faz Hills Dirt behind
        registerFix("DustingLeafFazDirtFix", () -> MinecraftForge.EVENT_BUS.register(DustingLeafFazDirtFix.class));

        // Fix for management_wanted bug where animatronics close doors
        registerFix("AnimatronicsDontCloseDoorsFix", () -> MinecraftForge.EVENT_BUS.register(AnimatronicsDontCloseDoorsFix.class));

        // Fix for stage light linking with the Faz-Wrench
        registerFix("StageLightWrenchLinkingFix", () -> MinecraftForge.EVENT_BUS.register(StageLightWrenchLinkingFix.class));

        // Fix for the stage light Switch/Sensor
        registerFix("StageLightSwitchFix", () -> MinecraftForge.EVENT_BUS.register(StageLightSwitchFix.class));

        // Fix for management_wanted bug where a stage light's toggled state could be reverted
        registerFix("StageLightPersistFix", () -> MinecraftForge.EVENT_BUS.register(StageLightPersistFix.class));

        // Springlocks the Movie Yellow Rabbit when it is in water late in the day
        registerFix("MovieYellowRabbitSpringLockFix", () -> MinecraftForge.EVENT_BUS.register(MovieYellowRabbitSpringLockFix.class));

        // Fix for management_wanted bug where modular blocks in generated structures could end up misconnected
        registerFix("ModularBlockFixQueue", () -> MinecraftForge.EVENT_BUS.register(ModularBlockFixQueue.class));

        // Grants the Freddy Mask advancement when the player wears the Freddy Mask
        registerFix("FreddyMaskWearAdvancementFix", () -> MinecraftForge.EVENT_BUS.register(FreddyMaskWearAdvancementFix.class));

        // Fix for management_wanted bug where the Minireena version switching tooltip appears on the Statue Minireena spawn egg too
        if (FMLEnvironment.dist == Dist.CLIENT)
            registerFix("MinireenaSpawnEggTooltipFix", () -> MinecraftForge.EVENT_BUS.register(MinireenaSpawnEggTooltipFix.class));
    }

    /**
     * Catches Throwable because a missing class or field surfaces as a LinkageError such as
     * NoClassDefFoundError, not an Exception. Each registration runs inside its lambda so that
     * resolution happens inside the try.
     */
    private static void registerFix(String name, Runnable registration) {
        try {
            registration.run();
        } catch (Throwable t) {
            LOGGER.warn("[mwfixes] Skipping {} - incompatible with the installed management_wanted", name, t);
        }
    }
}
