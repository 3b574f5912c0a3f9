// Stand-in for management_wanted's deluxe stage light: blockstate 0 is off, 1 to 4 lit Blue, Green, Orange or Pink.
package net.zenlevio.mw.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class DeluxeStageLightBlock extends Block implements EntityBlock {
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 4);

    public DeluxeStageLightBlock() {
        super(BLOCKSTATE);
    }
}
