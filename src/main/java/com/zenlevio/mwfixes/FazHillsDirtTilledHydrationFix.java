/*
 * Tracks Faz Hills dirt positions per server level and periodically turns those near water into
 * fully moist, hydrated tilled dirt. The two event handlers fill a shared static map of per-level
 * position sets, and the tick handler walks those sets every CORRECTION_INTERVAL_TICKS ticks,
 * rewriting block states and pruning positions that no longer qualify.
 */
package com.zenlevio.mwfixes;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenlevio.mw.block.FazHillsDirtTilledBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;

// Keeps Faz Hills dirt hydrated near water. Tilled and plain Faz Hills dirt positions are collected
// on chunk load, tilled dirt also on entity placement, and every CORRECTION_INTERVAL_TICKS ticks any
// tracked block near water is set to fully moist, hydrated tilled dirt.
@Mod.EventBusSubscriber(modid = "management_wanted_fixes")
public class FazHillsDirtTilledHydrationFix {

	/**
	 * Counted only in the END phase, so a 20 here means one correction pass every 20 server ticks,
	 * shared by all levels.
	 */
	private static final int CORRECTION_INTERVAL_TICKS = 20;
	/**
	 * A radius of 4 gives a 9 by 9 square on the block's own layer: up to 81 probes plus the one
	 * below.
	 */
	private static final int WATER_SEARCH_RADIUS = 4;

	// Weak keys so that unloaded dimensions don't leak.
	private static final Map<ServerLevel, Set<BlockPos>> TRACKED = new WeakHashMap<>();
	/**
	 * Static and shared by every level; reset to zero each time a pass runs.
	 */
	private static int tickCounter = 0;

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel))
			return;
		ChunkAccess chunk = event.getChunk();
		Set<BlockPos> set = trackedSetFor(serverLevel);
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		int minX = chunk.m_7697_().m_45604_();
		int minZ = chunk.m_7697_().m_45605_();
		// Visits every column of the 16 by 16 chunk across its full height range, from m_141937_
		// inclusive to m_151558_ exclusive.
		for (int dx = 0; dx < 16; dx++) {
			for (int dz = 0; dz < 16; dz++) {
				for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
					mutable.m_122178_(minX + dx, y, minZ + dz);
					Block block = chunk.m_8055_(mutable).m_60734_();
					if (block == ManagementWantedModBlocks.FAZ_HILLS_DIRT_TILLED.get()
							|| block == ManagementWantedModBlocks.FAZ_HILLS_DIRT.get()) {
						// The set must not hold `mutable` itself, because it is overwritten on
						// every iteration.
						set.add(mutable.m_7949_());
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel))
			return;
		// Only tilled dirt is added here; plain dirt placed later is picked up only when its chunk
		// loads again.
		if (event.getPlacedBlock().m_60734_() == ManagementWantedModBlocks.FAZ_HILLS_DIRT_TILLED.get()) {
			trackedSetFor(serverLevel).add(event.getPos().m_7949_());
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Pre-increment: on the 20th END tick the counter reaches 20, the check passes and the
		// counter is reset.
		if (++tickCounter < CORRECTION_INTERVAL_TICKS)
			return;
		tickCounter = 0;

		for (Map.Entry<ServerLevel, Set<BlockPos>> entry : TRACKED.entrySet()) {
			ServerLevel serverLevel = entry.getKey();
			Set<BlockPos> positions = entry.getValue();
			Iterator<BlockPos> iterator = positions.iterator();
			while (iterator.hasNext()) {
				BlockPos pos = iterator.next();
				// Positions failing this check are skipped but kept, so they are checked again on
				// the next pass.
				if (!serverLevel.m_46749_(pos))
					continue;
				BlockState state = serverLevel.m_8055_(pos);
				Block block = state.m_60734_();
				if (block == ManagementWantedModBlocks.FAZ_HILLS_DIRT_TILLED.get()) {
					if (isNearWater(serverLevel, pos)) {
						int moisture = state.m_61143_(FazHillsDirtTilledBlock.MOISTURE);
						int blockstate = state.m_61143_(FazHillsDirtTilledBlock.BLOCKSTATE);
						// Writes only when moisture or BLOCKSTATE differ from 7 and 1, so an
						// already hydrated block is not rewritten every pass.
						if (moisture < 7 || blockstate != 1) {
							serverLevel.m_7731_(pos, state
									.m_61124_(FazHillsDirtTilledBlock.MOISTURE, 7)
									.m_61124_(FazHillsDirtTilledBlock.BLOCKSTATE, 1), 3);
						}
					}
				} else if (block == ManagementWantedModBlocks.FAZ_HILLS_DIRT.get()) {
					// The entry is kept after conversion, so later passes take the tilled branch
					// for this position.
					if (isNearWater(serverLevel, pos)) {
						BlockState tilled = ManagementWantedModBlocks.FAZ_HILLS_DIRT_TILLED.get().m_49966_()
								.m_61124_(FazHillsDirtTilledBlock.MOISTURE, 7)
								.m_61124_(FazHillsDirtTilledBlock.BLOCKSTATE, 1);
						serverLevel.m_7731_(pos, tilled, 3);
					} else {
						// Plain dirt away from water is dropped and is checked again only after
						// its chunk reloads; tilled dirt away from water stays tracked.
						iterator.remove();
					}
				} else {
					// Any other block at the position ends tracking for it.
					iterator.remove();
				}
			}
		}
	}

	private static Set<BlockPos> trackedSetFor(ServerLevel level) {
		// Creates a concurrent key set the first time a level is seen.
		return TRACKED.computeIfAbsent(level, l -> ConcurrentHashMap.newKeySet());
	}

	private static boolean isNearWater(ServerLevel level, BlockPos pos) {
		// Water directly below counts as hydrated.
		if (level.m_8055_(pos.m_7495_()).m_60734_() == Blocks.f_49990_)
			return true;
		// Otherwise scan the same layer within WATER_SEARCH_RADIUS for a water block.
		BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
		// For pos (10, 64, 10) this probes x 6..14 and z 6..14 at y 64, including pos itself.
		for (int dx = -WATER_SEARCH_RADIUS; dx <= WATER_SEARCH_RADIUS; dx++) {
			for (int dz = -WATER_SEARCH_RADIUS; dz <= WATER_SEARCH_RADIUS; dz++) {
				probe.m_122178_(pos.m_123341_() + dx, pos.m_123342_(), pos.m_123343_() + dz);
				if (level.m_8055_(probe).m_60734_() == Blocks.f_49990_)
					return true;
			}
		}
		return false;
	}
}
