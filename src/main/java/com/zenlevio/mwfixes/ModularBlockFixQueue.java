package com.zenlevio.mwfixes;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Fixes management_wanted modular blocks inside generated structures.
 *
 * <p>Queued structure areas are revisited after generation, and every management_wanted
 * block inside them re-runs its neighbour update so it can re-evaluate its connections
 * against the complete structure.</p>
 *
 * <p>Areas can only be safely read while their chunks are loaded. If any chunk touched by
 * the structure is still unloaded, the fix is deferred - re-checked every tick - until those
 * chunks become available, and is then applied in full. A fix that keeps waiting for
 * {@link #MAX_AGE_TICKS} ticks is given up.</p>
 */
public class ModularBlockFixQueue {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String TARGET_NAMESPACE = "management_wanted";

    /** A deferred fix is only retried while it has waited fewer than this many ticks. */
    private static final int MAX_AGE_TICKS = 6000;

    /**
     * Upper bound on full scans of one box. For a 10x10x10 box that is at most 6000 block reads,
     * plus a re-read for each block in the namespace.
     */
    private static final int MAX_CONVERGENCE_PASSES = 6;
    /**
     * Counts only fixes actually applied. Popped fixes that are still waiting do not use this
     * budget.
     */
    private static final int MAX_FIXES_PER_TICK = 2;
    private static final int NEIGHBOR_MARGIN = 1;

    private static final class PendingFix {
        /**
         * The dimension id is stored instead of the level, so the queue holds no level reference;
         * it is resolved again each tick.
         */
        final ResourceLocation dimension;
        final BoundingBox box;
        /** Ticks this fix has spent in the queue waiting for its area to be loaded. */
        int age;

        PendingFix(ResourceLocation dimension, BoundingBox box) {
            this.dimension = dimension;
            this.box = box;
        }
    }

    /**
     * Concurrent so that queue() can add entries while the tick handler drains the queue.
     */
    private static final Queue<PendingFix> PENDING = new ConcurrentLinkedQueue<>();

    /** Queues a fix for {@code box} to be applied once its area is loaded. */
    public static void queue(ServerLevelAccessor level, BoundingBox box) {
        ServerLevel serverLevel = level.m_6018_();
        PENDING.add(new PendingFix(serverLevel.m_46472_().m_135782_(), box));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) return;

        // Fixes we pop but whose chunks haven't loaded yet. They are put back at the end of
        // this tick rather than retried immediately, so a fix waiting on world generation
        // doesn't get spun on in a fast loop within a single tick.
        List<PendingFix> requeue = new ArrayList<>();

        int applied = 0;
        PendingFix fix;
        // Requeued fixes go back only after the loop, so each fix is polled at most once per tick.
        while (applied < MAX_FIXES_PER_TICK && (fix = PENDING.poll()) != null) {
            ServerLevel level = resolveLevel(event, fix.dimension);
            // Dropped without logging and without aging.
            if (level == null) continue; // no such dimension right now - drop the fix

            if (isAreaLoaded(level, fix.box)) {
                applyFix(level, fix.box);
                applied++;
            } else if (++fix.age < MAX_AGE_TICKS) {
                requeue.add(fix); // wait for the area's chunks to be loaded
            } else {
                LOGGER.warn("[mwfixes] Gave up waiting for a management_wanted structure area {} in {} to finish loading; its modular blocks may still look wrong until broken and replaced", fix.box, fix.dimension);
            }
        }
        // Requeued fixes go behind the entries still waiting, so queue order can change between
        // ticks.
        PENDING.addAll(requeue);
    }

    private static ServerLevel resolveLevel(TickEvent.ServerTickEvent event, ResourceLocation dimension) {
        for (ServerLevel level : event.getServer().m_129785_()) {
            if (level.m_46472_().m_135782_().equals(dimension))
                return level;
        }
        return null;
    }

    /**
     * True only when every chunk a modular neighbour's own connection check could touch is loaded,
     * so re-running its {@code neighborChanged} logic can't hit a
     * not-yet-generated chunk and produce a wrong state.
     */
    private static boolean isAreaLoaded(ServerLevel level, BoundingBox box) {
        // The box is widened by NEIGHBOR_MARGIN on X and Z before conversion, so edge blocks whose
        // neighbours lie just outside the box are covered too.
        int minChunkX = SectionPos.m_123171_(box.m_162395_() - NEIGHBOR_MARGIN);
        int maxChunkX = SectionPos.m_123171_(box.m_162399_() + NEIGHBOR_MARGIN);
        int minChunkZ = SectionPos.m_123171_(box.m_162398_() - NEIGHBOR_MARGIN);
        int maxChunkZ = SectionPos.m_123171_(box.m_162401_() + NEIGHBOR_MARGIN);
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                if (!level.m_7726_().m_5563_(cx, cz))
                    return false;
            }
        }
        return true;
    }

    private static void applyFix(ServerLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // Updates can cascade (re-running one block's neighbour check updates the state of
        // an adjacent modular block, which then needs another pass), so re-run until a
        // full pass produces no change, or until the pass cap is hit.
        int pass = 0;
        boolean changedThisPass = true;
        // Worst case is MAX_CONVERGENCE_PASSES full scans of the box.
        while (changedThisPass && pass < MAX_CONVERGENCE_PASSES) {
            pass++;
            changedThisPass = false;
            for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
                for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
                    for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                        cursor.m_122178_(x, y, z);
                        BlockState currentState = level.m_8055_(cursor);
                        Block block = currentState.m_60734_();
                        ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(block);
                        if (blockKey == null || !blockKey.m_135827_().equals(TARGET_NAMESPACE))
                            continue;
                        // Re-run the block's neighbour update so it recomputes its connections.
                        //
                        // We freeze the position here since the bounding box cursor
                        // is a mutable pos, which could cause issues further down the call chain.
                        BlockPos immutablePos = cursor.m_7949_();
                        try {
                            block.m_6861_(currentState, level, immutablePos, block, immutablePos, false);
                        } catch (Exception e) {
                            LOGGER.warn("[mwfixes] {} threw while re-checking its neighbors after structure generation at {}", blockKey, immutablePos, e);
                            continue;
                        }
                        BlockState newState = level.m_8055_(immutablePos);
                        if (!newState.equals(currentState)) {
                            changedThisPass = true;
                        }
                    }
                }
            }
        }
        // Also warns when the last allowed pass was the final one needed, because settling is only
        // proven by a pass with no change.
        if (changedThisPass) {
            LOGGER.warn("[mwfixes] Modular block fix for {} in {} did not settle after {} passes; some blocks may still be misconnected", box, level.m_46472_().m_135782_(), MAX_CONVERGENCE_PASSES);
        }
    }
}
