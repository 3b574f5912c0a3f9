// Stand-in for management_wanted's Movie Yellow Rabbit (day), an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class MovieYellowRabbitEntity extends Mob {
    public MovieYellowRabbitEntity(Level level) {
        super(ManagementWantedModEntities.MOVIE_YELLOW_RABBIT, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
