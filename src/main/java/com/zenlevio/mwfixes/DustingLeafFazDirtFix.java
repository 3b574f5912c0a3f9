package com.zenlevio.mwfixes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.block.DustingLeafBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;

/**
 * Fixes management_wanted bug where a broken Dusting Leaf leaves Faz Hills Dirt behind.
 */
public class DustingLeafFazDirtFix {
    /**
     * Keyed weakly by level, so this map does not keep an unloaded level reachable. Each set holds
     * the positions broken since the last END tick.
     */
    private static final Map<ServerLevel, Set<BlockPos>> PENDING = new WeakHashMap<>();

    /**
     * BreakEvent fires before the block is actually removed, so the position is only recorded here
     * and checked at the end of the tick.
     */
    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Check that the broken block is indeed a Dusting Leaf
        if (event.getState().m_60734_() instanceof DustingLeafBlock
                && event.getLevel() instanceof ServerLevel serverLevel) {
            PENDING.computeIfAbsent(serverLevel, l -> new HashSet<>()).add(event.getPos().m_7949_());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Make sure to run this logic AFTER all the vanilla logic runs
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) return;

        // Process all broken leaves from the last tick
        for (Map.Entry<ServerLevel, Set<BlockPos>> entry : PENDING.entrySet()) {
            Set<BlockPos> posSet = entry.getValue();
            // Sets are cleared after use but never removed, so a level with no breaks this tick
            // just skips its empty set.
            if (posSet.isEmpty()) continue;

            ServerLevel level = entry.getKey();

            // A leaf broken without leftover dirt changes nothing, because only positions that now
            // hold Faz Hills Dirt are turned to air.
            for (BlockPos pos : posSet) {
                // Only act if Faz Hills Dirt was left where the leaf was broken
                if (level.m_8055_(pos).m_60734_() == ManagementWantedModBlocks.FAZ_HILLS_DIRT.get()) {
                    // Remove the leftover Faz Hills Dirt
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            // Empty the current set
            posSet.clear();
        }
    }
}
