// Stand-in for the game's Sensing: line of sight from eye to eye through non-solid blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Samples five points per block and caches nothing, while the game's Sensing keeps each result
     * until the next tick.
     */
    public boolean m_148306_(Entity entity) { // hasLineOfSight
        if (entity.m_9236_() != mob.m_9236_()) return false;
        Vec3 from = new Vec3(mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
        Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        Vec3 step = to.m_82546_(from);
        int steps = (int) Math.ceil(step.length() * 5);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(step.m_82490_((double) i / steps));
            if (mob.m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_280296_()) return false;
        }
        return true;
    }
}
