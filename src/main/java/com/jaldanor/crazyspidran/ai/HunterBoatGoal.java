package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.material.Fluids;

/**
 * Spawns a boat under the hunter in deep water so it can keep chasing its target; the boat is
 * discarded once ground is reached.
 */
public class HunterBoatGoal extends Goal {
    private final HunterEntity hunter;

    public HunterBoatGoal(HunterEntity hunter) {
        this.hunter = hunter;
    }

    @Override
    public boolean m_8036_() {
        // Active if in deep water with a target and not already riding
        return hunter.m_20069_()
                && hunter.m_9236_().m_6425_(hunter.m_20183_()).m_192917_(Fluids.f_76193_)
                && hunter.m_9236_().m_6425_(hunter.m_20183_().m_6625_(2)).m_192917_(Fluids.f_76193_)
                && hunter.m_5448_() != null
                && !hunter.m_20159_();
    }

    @Override
    public void m_8056_() {
        // Spawn a boat at the hunter's position
        Boat boat = new Boat(hunter.m_9236_(), hunter.m_20185_(), hunter.m_20186_(), hunter.m_20189_());
        boat.m_28464_(Boat.Type.OAK);
        boat.m_146922_(hunter.m_146908_());

        // Try to add to world and start riding
        if (hunter.m_9236_().m_7967_(boat)) {
            // Riding only starts if the world accepted the boat, so a rejected spawn leaves the
            // hunter swimming.
            hunter.m_20329_(boat);
            hunter.sayLocalized("boat");
        }
    }

    @Override
    public boolean m_8045_() {
        // Keeps running while in the boat, so tick can leave it once ground is ahead.
        return hunter.m_20202_() instanceof Boat;
    }

    @Override
    public void m_8037_() {
        // Leave the boat once solid ground is ahead
        if (hunter.m_20159_() && hunter.m_20202_() instanceof Boat boat && hunter.m_5448_() != null
                && hunter.m_9236_().m_8055_(hunter.m_20183_().m_121945_(hunter.m_6350_())).m_280296_()) {
            hunter.m_8127_(); // Dismount
            // The boat is removed right after dismounting so no empty boats pile up in the water.
            boat.m_146870_(); // Remove boat
        }
    }
}
