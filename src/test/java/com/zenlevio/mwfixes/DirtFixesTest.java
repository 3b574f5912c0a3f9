/*
 * Checks the Faz Hills dirt fixes. Plain dirt left where a dusting leaf broke must be cleared at
 * the end of a server tick, and breaking the leaf must no longer run the tilled-dirt tick. It also
 * checks the moisture results of that tick, and that tracked dirt near water is hydrated on a
 * 20-tick pass. Each test gets a fresh server and level from ModTest, and most cases use their own
 * x so that blocks from one case do not reach another.
 */
package com.zenlevio.mwfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.zenlevio.mw.block.DustingLeafBlock;
import net.zenlevio.mw.block.FazHillsDirtTilledBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;
import net.zenlevio.mw.procedures.FazHillsDirtTilledOnTickUpdateProcedure;

import org.junit.jupiter.api.Test;

/** J3, J12, J14, J15. */
class DirtFixesTest extends ModTest {
    static final Block DIRT = ManagementWantedModBlocks.FAZ_HILLS_DIRT.get();
    static final Block TILLED = ManagementWantedModBlocks.FAZ_HILLS_DIRT_TILLED.get();

    /**
     * Builds on the default state of the tilled block, so only MOISTURE and BLOCKSTATE differ from
     * it; the equality checks in this file compare against states built here.
     */
    static BlockState tilled(int moisture, int blockstate) {
        return TILLED.m_49966_().m_61124_(FazHillsDirtTilledBlock.MOISTURE, moisture).m_61124_(FazHillsDirtTilledBlock.BLOCKSTATE, blockstate);
    }

    void water(BlockPos pos) {
        level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
    }

    @Test
    void dirtLeftWhereADustingLeafBrokeIsRemovedAtTheTickEnd() {
        // Both positions are five blocks apart on x and get the same break event; only the one
        // that ends up holding plain dirt is expected to be cleared.
        BlockPos leftDirt = new BlockPos(0, 64, 0), keptTilled = new BlockPos(5, 64, 0);
        BlockState leaf = ManagementWantedModBlocks.DUSTING_LEAF.get().m_49966_();
        // Both break events are posted before any dirt is placed, so the clearing has to go by
        // what each position holds at the tick end, not at the break.
        post(new BlockEvent.BreakEvent(level, leftDirt, leaf));
        post(new BlockEvent.BreakEvent(level, keptTilled, leaf));
        level.m_7731_(leftDirt, DIRT.m_49966_(), 3);
        level.m_7731_(keptTilled, tilled(0, 0), 3);
        // Posting only the START phase must not clear it; the dirt is still there until a full
        // server.tick() runs.
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        assertEquals(DIRT, level.m_8055_(leftDirt).m_60734_());
        server.tick();
        assertEquals(Blocks.f_50016_, level.m_8055_(leftDirt).m_60734_());
        // The other broken position now holds tilled dirt, which must stay exactly as placed.
        assertEquals(tilled(0, 0), level.m_8055_(keptTilled));
    }

    @Test
    void breakingADustingLeafNoLongerRunsTheTilledDirtTick() {
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState leaf = ManagementWantedModBlocks.DUSTING_LEAF.get().m_49966_();
        level.m_7731_(pos, leaf, 3);
        // Calls the leaf's onDestroyedByPlayer directly with output captured; the leaf must still
        // turn to air, while the tilled-dirt procedure is only reported in the log.
        String log = logOf(() -> ((DustingLeafBlock) leaf.m_60734_()).onDestroyedByPlayer(leaf, level, pos, new ServerPlayer(level)));
        assertEquals(Blocks.f_50016_, level.m_8055_(pos).m_60734_());
        assertTrue(log.contains("Suppressed FazHillsDirtTilledOnTickUpdateProcedure call"), log);
    }

    /** Runs the tilled dirt tick on dirt at x with the given values, water at the given offsets, and returns the result. */
    BlockState tick(int x, int moisture, int blockstate, BlockPos... waterOffsets) {
        // Each case sits 20 blocks further on x, so water placed for one case is far from the dirt
        // of another.
        BlockPos pos = new BlockPos(x, 64, 0);
        for (BlockPos offset : waterOffsets)
            water(pos.m_121955_(offset));
        // The block is set first so the world holds the same state that is passed to the
        // procedure; the result is read back from the world.
        level.m_7731_(pos, tilled(moisture, blockstate), 3);
        FazHillsDirtTilledOnTickUpdateProcedure.execute(level, x, 64, 0, tilled(moisture, blockstate));
        return level.m_8055_(pos);
    }

    @Test
    void tilledDirtTick() {
        // Results as (moisture, blockstate): water below turns (3,1) into (4,0), and water 4 away
        // on z or right beside on x also gives (4,0); with water only at a diagonal and 5 away,
        // (3,0) drops to (2,0).
        assertEquals(tilled(4, 0), tick(0, 3, 1, new BlockPos(0, -1, 0)));
        assertEquals(tilled(4, 0), tick(20, 3, 0, new BlockPos(0, 0, 4)));
        assertEquals(tilled(4, 0), tick(40, 3, 0, new BlockPos(-1, 0, 0)));
        assertEquals(tilled(2, 0), tick(60, 3, 0, new BlockPos(1, 0, 1), new BlockPos(5, 0, 0)));
        // Without water, (7,0) drops to (6,1); with water below, (7,1) stays; moisture 0 without
        // water reverts to plain dirt.
        assertEquals(tilled(6, 1), tick(80, 7, 0));
        assertEquals(tilled(7, 1), tick(100, 7, 1, new BlockPos(0, -1, 0)));
        assertEquals(DIRT.m_49966_(), tick(120, 0, 0));
        // Rain takes (2,0) straight to (7,1), but a block six above the dirt at x 160 keeps it
        // dry, so it drops to (1,0) instead.
        level.setRaining(true);
        assertEquals(tilled(7, 1), tick(140, 2, 0));
        level.m_7731_(new BlockPos(160, 70, 0), Blocks.f_50330_.m_49966_(), 3);
        assertEquals(tilled(1, 0), tick(160, 2, 0));
    }

    /** Ticks until the block at pos is the state, at most 20 ticks, and says whether it became it. */
    boolean ticksUntil(BlockPos pos, BlockState state) {
        // The loop stops as soon as the state matches; the check after it also counts a match
        // reached on the 20th tick.
        for (int i = 0; i < 20 && !level.m_8055_(pos).equals(state); i++)
            server.tick();
        return level.m_8055_(pos).equals(state);
    }

    @Test
    void trackedFazHillsDirtNearWaterIsHydratedEveryTwentiethTick() {
        // Water at x 4 is 4 blocks from tilledNear, and 1 on x and 4 on z from plainNear; plainFar
        // is 12 from it on z.
        BlockPos tilledNear = new BlockPos(0, 64, 0), plainNear = new BlockPos(5, 64, 4), plainFar = new BlockPos(0, 64, 12);
        water(new BlockPos(4, 64, 0));
        level.m_7731_(tilledNear, tilled(2, 0), 3);
        level.m_7731_(plainNear, DIRT.m_49966_(), 3);
        level.m_7731_(plainFar, DIRT.m_49966_(), 3);
        // Chunk 0,0 holds all three positions; loading it is expected to start tracking them.
        level.loadChunk(0, 0);
        assertTrue(ticksUntil(tilledNear, tilled(7, 1)));
        // Plain dirt near water is expected to turn into hydrated tilled dirt as well, while the
        // far one is untouched.
        assertEquals(tilled(7, 1), level.m_8055_(plainNear));
        assertEquals(DIRT.m_49966_(), level.m_8055_(plainFar));

        // Plain dirt away from water, and a block that changed, are no longer tracked; a pass runs every 20th tick.
        level.m_7731_(plainNear, Blocks.f_50330_.m_49966_(), 3);
        // One 20-tick pass drops the changed plainNear and the dry plainFar from tracking.
        ticks(20);
        // plainFar now has water right below and plainNear is tilled again, yet neither must
        // change, because setting a block does not put it back under tracking.
        water(plainFar.m_7495_());
        level.m_7731_(plainNear, tilled(2, 0), 3);
        level.m_7731_(tilledNear, tilled(2, 0), 3);
        // After 19 ticks tilledNear is still as set; the 20th tick runs the pass.
        ticks(19);
        assertEquals(tilled(2, 0), level.m_8055_(tilledNear));
        server.tick();
        assertEquals(tilled(7, 1), level.m_8055_(tilledNear));
        assertEquals(DIRT.m_49966_(), level.m_8055_(plainFar));
        assertEquals(tilled(2, 0), level.m_8055_(plainNear));

        // Tilled dirt placed in a chunk that is not loaded waits for it.
        BlockPos placed = new BlockPos(40, 64, 0);
        // x 40 lies in chunk 2 (40 / 16 = 2), which has not been loaded.
        water(placed.m_7495_());
        level.m_7731_(placed, tilled(0, 0), 3);
        // The place event registers the dirt, but 20 ticks pass with no change until chunk 2 is
        // loaded.
        post(new BlockEvent.EntityPlaceEvent(level, placed, tilled(0, 0)));
        ticks(20);
        assertEquals(tilled(0, 0), level.m_8055_(placed));
        level.loadChunk(2, 0);
        assertTrue(ticksUntil(placed, tilled(7, 1)));
    }
}
