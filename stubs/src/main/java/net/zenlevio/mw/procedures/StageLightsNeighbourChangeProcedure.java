// Stand-in for management_wanted's stage light neighbour change procedure: a redstone signal beside the light turns
// it on, its absence off.
package net.zenlevio.mw.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StageLightsNeighbourChangeProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        if (world instanceof Level level && level.m_276867_(BlockPos.m_274561_(x, y, z)))
            StageLightsRedstoneOnProcedure.execute(world, x, y, z, blockstate);
        else
            StageLightsRedstoneOffProcedure.execute(world, x, y, z, blockstate);
    }
}
