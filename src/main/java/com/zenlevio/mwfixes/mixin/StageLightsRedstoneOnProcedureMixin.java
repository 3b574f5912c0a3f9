/*
 * Replaces the stage lights' redstone-on procedure with a body that only logs the coordinates of
 * each call, so the procedure no longer acts on the world or the block state.
 */
package com.zenlevio.mwfixes.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.procedures.StageLightsRedstoneOnProcedure;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = StageLightsRedstoneOnProcedure.class, remap = false)
public class StageLightsRedstoneOnProcedureMixin {

    private static final Logger LOGGER = LogManager.getLogger("mwfixes");

    /**
     * The overwrite must keep the target's exact static signature to apply, even though world and
     * blockstate are not read.
     */
    @Overwrite
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        LOGGER.info("[mwfixes] StageLightsRedstoneOnProcedure neutralized (called at {},{},{})", x, y, z);
    }
}
