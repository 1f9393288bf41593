// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the goals. The stand-in runs no path-finding, so the host runs only a mob's target
 * selector (see Mob.tick); the movement goals are kept but not run.
 */
public class GoalSelector {
    public record WrappedGoal(int priority, Goal goal) {
    }

    private final List<WrappedGoal> goals = new ArrayList<>();
    private WrappedGoal running;

    /** Goals stay in priority order (equal priorities in the order added). */
    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public void removeGoal(Goal goal) { goals.removeIf(g -> g.goal() == goal); }

    public List<WrappedGoal> getAvailableGoals() { return Collections.unmodifiableList(goals); }

    /**
     * One tick for goals that share one flag, as target goals do: the running goal stops once it
     * can't continue; then, in priority order, the first goal of a better priority whose canUse
     * holds takes over (the one it replaces stops, it starts); the running goal ticks.
     */
    public void tick() {
        if (running != null && !running.goal().canContinueToUse()) {
            running.goal().stop();
            running = null;
        }
        for (WrappedGoal g : goals) {
            if (running != null && g.priority() >= running.priority()) break;
            if (g.goal().canUse()) {
                if (running != null) running.goal().stop();
                running = g;
                g.goal().start();
                break;
            }
        }
        if (running != null) running.goal().tick();
    }
}
