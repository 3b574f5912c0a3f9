// Stand-in for management_wanted's crawl tick procedure: the crawling Molten Freddy spawns a Molten Freddy where it is.
package net.zenlevio.mw.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.zenlevio.mw.entity.MoltenFreddyEntity;

public class CrawlTickP2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (world instanceof ServerLevel level) {
            Entity freddy = new MoltenFreddyEntity(level);
            freddy.m_6034_(x, y, z);
            level.m_7967_(freddy);
        }
    }
}
