// Stand-in for management_wanted's Molten Freddy (day), an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class MoltenFreddyEntity extends Mob {
    public MoltenFreddyEntity(Level level) {
        super(ManagementWantedModEntities.MOLTEN_FREDDY, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
