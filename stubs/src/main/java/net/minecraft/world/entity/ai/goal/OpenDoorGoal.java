// Stand-in for Minecraft's OpenDoorGoal, which opens a door and closes it again behind the mob.
package net.minecraft.world.entity.ai.goal;

public class OpenDoorGoal extends Goal {
}
