// Stand-in for management_wanted's Endo-02 (night), an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class Endo02NightEntity extends Mob {
    public Endo02NightEntity(Level level) {
        super(ManagementWantedModEntities.ENDO_02_NIGHT, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
