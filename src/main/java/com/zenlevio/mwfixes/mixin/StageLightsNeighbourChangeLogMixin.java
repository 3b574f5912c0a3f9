/*
 * Logs every call to StageLightsNeighbourChangeProcedure.execute with its coordinates and the
 * block of the passed state. The injection at HEAD does not cancel, so the original procedure
 * still runs after the log line.
 */
package com.zenlevio.mwfixes.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.procedures.StageLightsNeighbourChangeProcedure;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StageLightsNeighbourChangeProcedure.class, remap = false)
public class StageLightsNeighbourChangeLogMixin {
	private static final Logger LOGGER = LogManager.getLogger("mwfixes");

	@Inject(method = "execute", at = @At("HEAD"))
	private static void mwfixes$log(LevelAccessor world, double x, double y, double z, BlockState blockstate, CallbackInfo ci) {
		LOGGER.info("[mwfixes] StageLightsNeighbourChangeProcedure called at {},{},{} block={}", x, y, z, blockstate.m_60734_());
	}
}
