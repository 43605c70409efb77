// Stand-in for the game's ThrowableItemProjectile: a projectile thrown from a living entity's eyes, showing an item, that breaks where it lands or hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level, LivingEntity shooter) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    public void m_37446_(ItemStack stack) { this.item = stack.m_41777_(); } // setItem

    public ItemStack getItem() { return item; }

    /** Breaks on a block or on a living entity other than the thrower in its path, after doing what its landing does. */
    @Override
    public void m_8119_() { // tick
        Vec3 from = m_20182_();
        super.m_8119_();
        AABB path = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, m_20185_(), m_20186_(), m_20189_()).m_82400_(0.125);
        // Only living entities other than the thrower stop it; the game's projectiles can hit the
        // thrower once clear.
        if (m_213877_() || !m_20096_() && !horizontalCollision && m_9236_().m_6443_(LivingEntity.class, path, e -> e != getOwner()).isEmpty()) return;
        land();
        m_146870_();
    }

    /** What happens where it breaks. */
    protected abstract void land();
}
