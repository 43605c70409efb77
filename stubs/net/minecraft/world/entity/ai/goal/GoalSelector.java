// Stand-in for the game's GoalSelector: runs goals by priority, each flag held by one goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * No disabled flags here; the game's selector can block a flag for all goals.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new WrappedGoal(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    }

    /**
     * Stops goals that can't go on, then starts each goal whose flags are free or held by goals it
     * may replace and that can be used (replaced goals stop), then ticks the running goals.
     */
    public void tick() {
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.getGoal().m_8045_()) goal.m_8041_();
        }
        lockedFlags.values().removeIf(goal -> !goal.isRunning());
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() || !canReplaceAll(goal) || !goal.getGoal().m_8036_()) continue;
            for (Goal.Flag flag : goal.getGoal().getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null) {
                    holder.m_8041_();
                    lockedFlags.values().removeIf(g -> g == holder);
                }
                lockedFlags.put(flag, goal);
            }
            goal.m_8056_();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning()) goal.getGoal().m_8037_();
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && !holder.canBeReplacedBy(goal)) return false;
        }
        return true;
    }

    public List<Goal> runningGoals() {
        List<Goal> running = new ArrayList<>();
        for (WrappedGoal goal : goals) if (goal.isRunning()) running.add(goal.getGoal());
        return running;
    }
}
