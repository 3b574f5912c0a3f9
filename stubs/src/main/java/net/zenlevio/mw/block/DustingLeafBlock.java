// Stand-in for management_wanted's Dusting Leaf: broken by a player, it is removed and then runs the tilled dirt tick
// procedure at its own position.
package net.zenlevio.mw.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlevio.mw.procedures.FazHillsDirtTilledOnTickUpdateProcedure;

public class DustingLeafBlock extends Block {
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        FazHillsDirtTilledOnTickUpdateProcedure.execute(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), state);
        return true;
    }
}
