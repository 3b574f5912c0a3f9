// Stand-in for management_wanted's procedure that lights a deluxe stage light in the colour its block entity names;
// with no colour named it stays as it is.
package net.zenlevio.mw.procedures;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.block.DeluxeStageLightBlock;

public class DeluxeStageLightRedstoneOnProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        int colour = List.of("Blue", "Green", "Orange", "Pink").indexOf(world.m_7702_(pos).getPersistentData().m_128461_("lightColor")) + 1;
        if (colour > 0)
            world.m_7731_(pos, blockstate.m_61124_(DeluxeStageLightBlock.BLOCKSTATE, colour), 3);
    }
}
