/*
 * Runs at lowest priority so other handlers have already added their lines. It removes the
 * Faz-Wrench version-switch line from the Statue Minireena spawn egg's tooltip and inserts it on
 * the regular Minireena spawn egg when absent.
 */
package com.zenlevio.mwfixes;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.init.ManagementWantedModItems;

public class MinireenaSpawnEggTooltipFix {
    /**
     * Compared against each line's getString(), so the formatting codes and wording must match
     * character for character.
     */
    private static final String MISPLACED_TOOLTIP = "§7§oRight click with Faz-Wrench to change Minireena verisons";

    // Run last so the tooltip lines added by other handlers are already present
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();
        if (stack.m_41720_() == ManagementWantedModItems.STATUE_MINIREENA_SPAWN_EGG.get()) {
            tooltip.removeIf(c -> c.getString().equals(MISPLACED_TOOLTIP));
        } else if (stack.m_41720_() == ManagementWantedModItems.MINIREENA_SPAWN_EGG.get()) {
            boolean hasTooltip = tooltip.stream().anyMatch(c -> c.getString().equals(MISPLACED_TOOLTIP));
            // Index 1 places the line directly below the first tooltip line.
            if (!hasTooltip)
                tooltip.add(1, Component.m_237113_(MISPLACED_TOOLTIP));
        }
    }
}
