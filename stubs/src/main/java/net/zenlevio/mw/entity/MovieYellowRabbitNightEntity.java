// Stand-in for management_wanted's Movie Yellow Rabbit (night), an animatronic that opens doors.
package net.zenlevio.mw.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.Level;
import net.zenlevio.mw.init.ManagementWantedModEntities;

public class MovieYellowRabbitNightEntity extends Mob {
    public MovieYellowRabbitNightEntity(Level level) {
        super(ManagementWantedModEntities.MOVIE_YELLOW_RABBIT_NIGHT, level);
        f_21345_.m_25352_(1, new OpenDoorGoal());
    }
}
