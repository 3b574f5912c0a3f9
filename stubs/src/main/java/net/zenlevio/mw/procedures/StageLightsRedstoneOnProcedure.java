// Stand-in for management_wanted's procedure that turns a coloured stage light on, within its off/on pair.
package net.zenlevio.mw.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.block.ColoredStageLightBlock;

public class StageLightsRedstoneOnProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        int value = blockstate.m_61143_(ColoredStageLightBlock.BLOCKSTATE);
        world.m_7731_(BlockPos.m_274561_(x, y, z), blockstate.m_61124_(ColoredStageLightBlock.BLOCKSTATE, value | 1), 3);
    }
}
