// Stand-in for the game's Item: an item kind with the few properties the stand-in needs.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public String id = "air";
    public int maxStackSize = 64;
    /** Attack damage the item adds in the main hand. */
    public float attackDamage;
    /** "pickaxe", "axe" or "shovel" for tools, and how fast they dig the blocks they fit. */
    public String toolKind;
    public float toolSpeed = 1.0f;
    public EquipmentSlot armorSlot;
    public int armor;
    /** Health that eating heals, and an effect it gives; a use duration above 0 makes it usable. */
    public float foodHeal;
    public MobEffectInstance foodEffect;
    public int useDuration;
    public final Set<TagKey<Item>> tags = new HashSet<>();

    @Override
    public Item m_5456_() { return this; } // asItem

    public float destroySpeed(BlockState state) {
        return toolKind != null && toolKind.equals(state.getBlock().toolKind) ? toolSpeed : 1.0f;
    }

    public int getUseDuration(ItemStack stack) { return useDuration; }

    /** Finishes eating: heals, gives the food's effect and uses one up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Heals health directly here; in the game, food fills hunger instead.
        if (foodHeal > 0) entity.m_5634_(foodHeal);
        if (foodEffect != null) {
            entity.m_7292_(new MobEffectInstance(foodEffect.getEffect(), foodEffect.getDuration(), foodEffect.getAmplifier()));
        }
        // Uses one up even in creative, unlike the game.
        stack.m_41774_(1);
        return stack;
    }

    @Override
    public String toString() { return id; }
}
