/*
 * Runs whenever a mob joins a level. If the mob's entity type is registered under the
 * management_wanted namespace, every OpenDoorGoal is stripped from its f_21345_ goal collection,
 * so those mobs lose that goal for the rest of their life.
 */
package com.zenlevio.mwfixes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class AnimatronicsDontCloseDoorsFix {
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_())
            return;
        if (event.getEntity() instanceof Mob mob) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
            // A null key means the type has no registry entry, and such mobs are left untouched.
            if (key != null && key.m_135827_().equals("management_wanted"))
                mob.f_21345_.m_262460_(e -> e instanceof OpenDoorGoal);
        }
    }
}
