// Stand-in for the game's MoveControl: turns a wanted position into walking straight at it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ, speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public boolean m_24995_() { return hasWanted; } // hasWanted

    public double m_25000_() { return wantedX; } // getWantedX

    public double m_25001_() { return wantedY; } // getWantedY

    public double m_25002_() { return wantedZ; } // getWantedZ

    public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    /** Faces the wanted position and walks at speed attribute times modifier; jumps when a block is in the way. */
    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_();
        double distSq = dx * dx + dz * dz;
        if (distSq < 2.5E-7) return;
        // Snaps to the heading; the game's control turns at most 90 degrees a tick.
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
        double speed = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        mob.setZza((float) Math.min(speed, Math.sqrt(distSq)));
        if (mob.horizontalCollisionNow() && mob.m_20096_()) mob.m_21569_().m_24901_();
    }
}
