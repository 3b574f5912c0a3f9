// Stand-in for management_wanted's crawling Molten Freddy, an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class MoltenFreddyCrawlEntity extends Mob {
    public MoltenFreddyCrawlEntity(Level level) {
        super(ManagementWantedModEntities.MOLTEN_FREDDY_CRAWL, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
