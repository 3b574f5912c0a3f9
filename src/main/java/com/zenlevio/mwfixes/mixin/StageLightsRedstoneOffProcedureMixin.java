/*
 * Replaces the body of StageLightsRedstoneOffProcedure.execute with a single log line of the
 * call's coordinates. Callers of that procedure therefore leave the light's state as it was.
 */
package com.zenlevio.mwfixes.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.procedures.StageLightsRedstoneOffProcedure;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = StageLightsRedstoneOffProcedure.class, remap = false)
public class StageLightsRedstoneOffProcedureMixin {
	private static final Logger LOGGER = LogManager.getLogger("mwfixes");

	/**
	 * All parameters are accepted to keep the signature, but only x, y and z are used.
	 */
	@Overwrite
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		LOGGER.info("[mwfixes] StageLightsRedstoneOffProcedure neutralized (called at {},{},{})", x, y, z);
	}
}
