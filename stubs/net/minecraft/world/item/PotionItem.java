// Stand-in for the game's PotionItem: drinking gives the potion's effects and leaves a glass bottle.
package net.minecraft.world.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        for (MobEffectInstance effect : PotionUtils.m_43579_(stack).getEffects()) {
            entity.applyEffect(effect);
        }
        // Shrinks and gives a bottle even in creative mode, where the game does neither.
        stack.m_41774_(1);
        if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
        if (entity instanceof Player player) player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        return stack;
    }
}
