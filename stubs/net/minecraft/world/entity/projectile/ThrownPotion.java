// Stand-in for the game's ThrownPotion: a thrown splash potion that breaks where it lands or hits, giving its effects around.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.POTION, level, shooter);
    }

    /** Living entities within 4 blocks get the potion's effects. */
    @Override
    protected void land() {
        // Effects are given at full strength; the game weakens them with distance.
        for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(4.0), e -> e.m_20280_(this) < 16.0)) {
            PotionUtils.m_43579_(getItem()).getEffects().forEach(entity::applyEffect);
        }
    }
}
