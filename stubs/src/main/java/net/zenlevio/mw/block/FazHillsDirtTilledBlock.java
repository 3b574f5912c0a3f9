// Stand-in for management_wanted's tilled Faz Hills Dirt.
package net.zenlevio.mw.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FazHillsDirtTilledBlock extends Block {
    public static final IntegerProperty MOISTURE = IntegerProperty.m_61631_("moisture", 0, 7);
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 1);

    public FazHillsDirtTilledBlock() {
        super(MOISTURE, BLOCKSTATE);
    }
}
