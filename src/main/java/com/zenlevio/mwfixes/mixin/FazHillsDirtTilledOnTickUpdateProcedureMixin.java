package com.zenlevio.mwfixes.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.block.FazHillsDirtTilledBlock;
import net.zenlevio.mw.init.ManagementWantedModBlocks;
import net.zenlevio.mw.procedures.FazHillsDirtTilledOnTickUpdateProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Replaces the tilled Faz Hills dirt tick:
 *
 * <ul>
 *   <li>The wet texture (blockstate=1) is shown only when moisture is at 7.</li>
 *   <li>Rain at the block sets it wet with moisture 7.</li>
 *   <li>Water below or within a few blocks horizontally raises moisture; otherwise it
 *       dries out and finally reverts to plain Faz Hills dirt.</li>
 * </ul>
 */
@Mixin(value = FazHillsDirtTilledOnTickUpdateProcedure.class, remap = false)
public class FazHillsDirtTilledOnTickUpdateProcedureMixin {

    /**
     * Water is searched 1 to 4 blocks out in straight lines along each horizontal direction, plus
     * directly below. Diagonals do not count.
     */
    private static final int WATER_SEARCH_RADIUS = 4;

    /**
     * @reason Overwrite the entire procedure body.
     */
    @Overwrite
    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        // Moisture is read from the incoming state, but the helpers re-read the world. This way
        // the texture write does not undo the moisture write, or the reverse.
        int moisture = blockstate.m_61143_(FazHillsDirtTilledBlock.MOISTURE);

        // Only show wet texture when fully moisturised — avoids persisting wet after natural drying
        setBlockstate(world, pos, moisture >= 7 ? 1 : 0);

        // Rain is checked at the block above, and only when the accessor is a full Level.
        if (world instanceof Level lvl && lvl.m_46758_(pos.m_7494_())) {
            setBlockstate(world, pos, 1);
            setMoisture(world, pos, 7);
            return;
        }

        // Example: moisture 3 near water becomes 4. Moisture 3 away from water becomes 2. At 0
        // away from water the block turns into plain dirt. The texture uses the old value, so
        // going from 7 to 6 stays wet until the next tick.
        if (isNearWater(world, pos)) {
            if (moisture < 7)
                setMoisture(world, pos, moisture + 1);
        } else if (moisture > 0) {
            setMoisture(world, pos, moisture - 1);
        } else {
            world.m_7731_(pos, ManagementWantedModBlocks.FAZ_HILLS_DIRT.get().m_49966_(), 3);
        }
    }

    private static boolean isNearWater(LevelAccessor world, BlockPos pos) {
        if (world.m_8055_(pos.m_7495_()).m_60734_() == Blocks.f_49990_)
            return true;
        for (Direction dir : Direction.Plane.HORIZONTAL)
            for (int i = 1; i <= WATER_SEARCH_RADIUS; i++)
                if (world.m_8055_(pos.m_5484_(dir, i)).m_60734_() == Blocks.f_49990_)
                    return true;
        return false;
    }

    private static void setMoisture(LevelAccessor world, BlockPos pos, int value) {
        BlockState s = world.m_8055_(pos);
        // The guard keeps a tilled-dirt property from being applied once the block has been
        // replaced.
        if (s.m_60734_() instanceof FazHillsDirtTilledBlock)
            world.m_7731_(pos, s.m_61124_(FazHillsDirtTilledBlock.MOISTURE, value), 3);
    }

    private static void setBlockstate(LevelAccessor world, BlockPos pos, int value) {
        BlockState s = world.m_8055_(pos);
        if (s.m_60734_() instanceof FazHillsDirtTilledBlock)
            world.m_7731_(pos, s.m_61124_(FazHillsDirtTilledBlock.BLOCKSTATE, value), 3);
    }
}
