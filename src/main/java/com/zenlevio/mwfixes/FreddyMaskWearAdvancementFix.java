/*
 * At the end of each player tick on the server, checks whether the head slot holds the Freddy
 * Mask. When it does, it looks up the freddy_mask_wear advancement and, unless m_8193_ already
 * reports true, passes every criterion name from m_8219_ to m_135988_. The check repeats on every
 * tick the mask stays on.
 */
package com.zenlevio.mwfixes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.init.ManagementWantedModItems;

public class FreddyMaskWearAdvancementFix {
    private static final ResourceLocation ADVANCEMENT_ID = new ResourceLocation("management_wanted", "freddy_mask_wear");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase proceeds, so each player is handled once per tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        // Client-side player objects fail this test, so only the server grants progress.
        if (event.player instanceof ServerPlayer serverPlayer) {
            ItemStack head = serverPlayer.m_6844_(EquipmentSlot.HEAD);
            if (head.m_41720_() != ManagementWantedModItems.FREDDY_MASK.get())
                return;
            // Grant the advancement criterion ourselves only when the player has specifically worn the Freddy Mask.
            Advancement advancement = serverPlayer.m_20194_().m_129889_().m_136041_(ADVANCEMENT_ID);
            // If no advancement with this id is loaded, the handler stops without granting
            // anything.
            if (advancement == null)
                return;
            PlayerAdvancements playerAdvancements = serverPlayer.m_8960_();
            AdvancementProgress progress = playerAdvancements.m_135996_(advancement);
            if (!progress.m_8193_()) {
                for (String criterion : progress.m_8219_())
                    playerAdvancements.m_135988_(advancement, criterion);
            }
        }
    }
}
