// Stand-in for the game's ThrownEnderpearl: an ender pearl in flight that breaks where it lands or hits, bringing its thrower there.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
        super(type, level);
    }

    public ThrownEnderpearl(Level level, LivingEntity shooter) {
        super(EntityType.ENDER_PEARL, level, shooter);
    }

    /** A living thrower in this level is moved here. */
    @Override
    protected void land() {
        // Unlike the game, the thrower takes no fall damage.
        if (getOwner() instanceof LivingEntity thrower && thrower.m_6084_() && thrower.m_9236_() == m_9236_()) {
            thrower.m_6021_(m_20185_(), m_20186_(), m_20189_());
        }
    }
}
