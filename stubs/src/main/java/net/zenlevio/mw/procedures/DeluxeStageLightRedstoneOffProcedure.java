// Stand-in for management_wanted's procedure that turns a deluxe stage light off.
package net.zenlevio.mw.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.block.DeluxeStageLightBlock;

public class DeluxeStageLightRedstoneOffProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        world.m_7731_(BlockPos.m_274561_(x, y, z), blockstate.m_61124_(DeluxeStageLightBlock.BLOCKSTATE, 0), 3);
    }
}
