/*
 * Keeps a Dusting Leaf block broken by a player from running
 * FazHillsDirtTilledOnTickUpdateProcedure. The redirect replaces that call inside
 * onDestroyedByPlayer with an info log of the coordinates, so the procedure's world changes never
 * happen from this path.
 */
package com.zenlevio.mwfixes.mixin;

import com.mojang.logging.LogUtils;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.block.DustingLeafBlock;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = DustingLeafBlock.class, remap = false)
public class DustingLeafBlockMixin {

	private static final Logger MWFIXES_LOGGER = LogUtils.getLogger();

	/**
	 * The handler's parameters mirror the target's signature, and require = 1 fails the load if
	 * that call site is missing.
	 */
	@Redirect(
			method = "onDestroyedByPlayer",
			at = @At(
					value = "INVOKE",
					target = "Lnet/zenlevio/mw/procedures/FazHillsDirtTilledOnTickUpdateProcedure;execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/level/block/state/BlockState;)V"
			),
			require = 1
	)
	private void mwfixes$suppressFazDirtConversion(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		MWFIXES_LOGGER.info("[mwfixes] Suppressed FazHillsDirtTilledOnTickUpdateProcedure call from DustingLeafBlock#onDestroyedByPlayer at {},{},{}", x, y, z);
	}
}
