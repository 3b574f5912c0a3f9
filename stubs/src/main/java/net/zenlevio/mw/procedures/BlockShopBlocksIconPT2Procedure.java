// Stand-in for management_wanted's block shop icon procedure: makes the icon entity showing the texture that the
// shop entity names.
package net.zenlevio.mw.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zenlevio.mw.entity.BasicBlockDoubleTextureBakedIconEntity;

public class BlockShopBlocksIconPT2Procedure {
    public static Entity execute(LevelAccessor world, Entity entity) {
        BasicBlockDoubleTextureBakedIconEntity icon = new BasicBlockDoubleTextureBakedIconEntity(entity.m_9236_());
        icon.setTexture(entity.getPersistentData().m_128461_("shopBlock"));
        return icon;
    }
}
