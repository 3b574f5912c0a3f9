// Stand-in for Minecraft's Mob: a living entity with goals.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();

    public Mob(EntityType type, Level level) {
        super(type, level);
    }
}
