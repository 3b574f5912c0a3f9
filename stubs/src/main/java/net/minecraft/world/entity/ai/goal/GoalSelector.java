// Stand-in for Minecraft's GoalSelector: a mob's goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    /**
     * Ignores the priority, which Minecraft uses to order goals.
     */
    public void m_25352_(int priority, Goal goal) {
        goals.add(goal);
    }

    public void m_262460_(Predicate<Goal> filter) {
        goals.removeIf(filter);
    }

    public List<Goal> getGoals() {
        return goals;
    }
}
