// Stand-in for management_wanted's modular blocks: a neighbour update connects the block when a modular block stands
// beside it.
package net.zenlevio.mw.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ModularBlock extends Block {
    public static final IntegerProperty CONNECTED = IntegerProperty.m_61631_("connected", 0, 1);

    public ModularBlock() {
        super(CONNECTED);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean movedByPiston) {
        int connected = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL)
            if (level.m_8055_(pos.m_5484_(direction, 1)).m_60734_() instanceof ModularBlock)
                connected = 1;
        level.m_7731_(pos, state.m_61124_(CONNECTED, connected), 3);
    }
}
