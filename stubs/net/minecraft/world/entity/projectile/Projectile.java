// Stand-in for the game's Projectile: a thrown or shot entity with an owner; it flies and stops on landing.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) { this.owner = owner; }

    public Entity getOwner() { return owner; }

    /** Sets the motion to that direction at that speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        // Inaccuracy is ignored; the game's shot adds random spread.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    @Override
    protected double gravity() { return 0.03; }
}
