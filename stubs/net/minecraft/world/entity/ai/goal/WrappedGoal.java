// Stand-in for the game's WrappedGoal: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal getGoal() { return goal; }

    public int getPriority() { return priority; }

    public boolean isRunning() { return running; }

    /** Another goal may take this one's flags if this one is interruptable and the other comes first. */
    public boolean canBeReplacedBy(WrappedGoal other) {
        return goal.isInterruptable() && other.priority < priority;
    }

    public void m_8056_() { // start
        if (!running) {
            running = true;
            goal.m_8056_();
        }
    }

    public void m_8041_() { // stop
        if (running) {
            running = false;
            goal.m_8041_();
        }
    }
}
