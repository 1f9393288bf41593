// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the goals; the stand-in runs no path-finding, so the host does not run them. */
public class GoalSelector {
    public record WrappedGoal(int priority, Goal goal) {
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) { goals.removeIf(g -> g.goal() == goal); }

    public List<WrappedGoal> getAvailableGoals() { return Collections.unmodifiableList(goals); }
}
