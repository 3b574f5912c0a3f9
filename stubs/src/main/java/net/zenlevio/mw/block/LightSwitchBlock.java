// Stand-in for management_wanted's light button and light switch, each variant a block with a block entity.
package net.zenlevio.mw.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;

public class LightSwitchBlock extends Block implements EntityBlock {
}
