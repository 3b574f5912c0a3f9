// Stand-in for management_wanted's Endo-02 (day), an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class Endo02Entity extends Mob {
    public Endo02Entity(Level level) {
        super(ManagementWantedModEntities.ENDO_02, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
