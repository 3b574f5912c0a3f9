// Stand-in for management_wanted's tilled Faz Hills Dirt tick procedure: the dirt dries back to plain Faz Hills Dirt.
package net.zenlevio.mw.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.init.ManagementWantedModBlocks;

public class FazHillsDirtTilledOnTickUpdateProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        world.m_7731_(BlockPos.m_274561_(x, y, z), ManagementWantedModBlocks.FAZ_HILLS_DIRT.get().m_49966_(), 3);
    }
}
