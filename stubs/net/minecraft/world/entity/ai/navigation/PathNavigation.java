// Stand-in for the game's PathNavigation: walks straight to a point or follows an entity, no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private Entity followed;
    private double targetX, targetY, targetZ, speed;
    private boolean active;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        followed = null;
        targetX = x;
        targetY = y;
        targetZ = z;
        this.speed = speed;
        active = true;
        // Always true here; the game's navigation returns false when it finds no path.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { // moveTo
        if (entity.m_9236_() != mob.m_9236_()) return false;
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        followed = entity;
        return true;
    }

    public boolean m_26571_() { return !active; } // isDone

    public boolean m_26572_() { return active; } // isInProgress

    public void m_26573_() { // stop
        active = false;
        followed = null;
    }

    /** Hands the next point to the move control; arriving within half a block ends the path. */
    public void tick() {
        if (!active) return;
        if (followed != null) {
            if (followed.m_213877_() || followed.m_9236_() != mob.m_9236_()) {
                m_26573_();
                return;
            }
            targetX = followed.m_20185_();
            targetY = followed.m_20186_();
            targetZ = followed.m_20189_();
        }
        double dx = targetX - mob.m_20185_(), dz = targetZ - mob.m_20189_();
        if (dx * dx + dz * dz < 0.25 && Math.abs(targetY - mob.m_20186_()) < 1.5) {
            m_26573_();
            return;
        }
        mob.m_21566_().m_6849_(targetX, targetY, targetZ, speed);
    }
}
