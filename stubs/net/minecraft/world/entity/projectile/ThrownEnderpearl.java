// Stand-in for the game's ThrownEnderpearl: an ender pearl in flight that breaks where it lands or hits, bringing its thrower there.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
        super(type, level);
    }

    public ThrownEnderpearl(Level level, LivingEntity shooter) {
        super(EntityType.ENDER_PEARL, level, shooter);
    }

    /** Breaks on a block or on a living entity other than the thrower in its path; a living thrower in this level is moved here. */
    @Override
    public void m_8119_() { // tick
        Vec3 from = m_20182_();
        super.m_8119_();
        if (m_213877_() || !landed(from)) return;
        if (getOwner() instanceof LivingEntity thrower && thrower.m_6084_() && thrower.m_9236_() == m_9236_()) {
            thrower.m_6021_(m_20185_(), m_20186_(), m_20189_());
        }
        m_146870_();
    }
}
