// The stand-ins' common base of management_wanted's coloured stage lights: blockstate 0/1 and 2/3 are two off/on
// pairs, and a neighbour update runs the stage lights' neighbour change procedure.
package net.zenlevio.mw.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.zenlevio.mw.procedures.StageLightsNeighbourChangeProcedure;

public class ColoredStageLightBlock extends Block implements EntityBlock {
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 3);

    public ColoredStageLightBlock() {
        super(BLOCKSTATE);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean movedByPiston) {
        StageLightsNeighbourChangeProcedure.execute(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), state);
    }
}
