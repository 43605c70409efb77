/*
 * Restores the hunter's health with an item from its inventory when health drops below 13. m_8036_
 * refuses while an item is already in use (m_6117_) or eatCooldownTicks is positive, and needs a
 * healing item. m_8056_ prefers the Items.f_42436_ item, otherwise the first potion in slot order
 * of one of four listed types. It equips a copy and starts using it with the main hand, taking one
 * from the inventory unless isNightmareActive. m_8041_ refunds the item if use was cut short,
 * hands back an empty bottle after a finished potion, then sets an 80-tick cooldown.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

public class HunterHealGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Records what m_8056_ started using, so m_8041_ knows what to refund; both are reset at the
     * start and end of each run.
     */
    private boolean isEatingApple = false;
    private ItemStack currentPotion = ItemStack.f_41583_;

    public HunterHealGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean m_8036_() {
        // Don't heal while already eating or drinking, or during the cooldown
        if (hunter.m_6117_() || hunter.eatCooldownTicks > 0) {
            return false;
        }

        // Only heal when health drops below 13
        if (hunter.m_21223_() >= 13.0f) {
            return false;
        }

        return hasHealItems();
    }

    /**
     * Checks in the same order as m_8056_, so a true result means m_8056_ will find something to
     * use.
     */
    private boolean hasHealItems() {
        // Check Apple
        if (!hunter.findInInventory(Items.f_42436_).m_41619_())
            return true;

        // Check Potions
        for (int i = 0; i < hunter.inventory.m_6643_(); i++) {
            ItemStack stack = hunter.inventory.m_8020_(i);
            if (stack.m_150930_(Items.f_42589_)) {
                Potion type = PotionUtils.m_43579_(stack);
                if (type == Potions.f_43587_ || type == Potions.f_43623_
                        || type == Potions.f_43589_ || type == Potions.f_43581_) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        this.isEatingApple = false;
        this.currentPotion = ItemStack.f_41583_;

        // 1. Try Golden Apple first
        ItemStack apple = hunter.findInInventory(Items.f_42436_);
        if (!apple.m_41619_()) {
            // The main hand gets a copy while consumeOneItem takes the unit from the inventory
            // separately.
            hunter.m_8061_(EquipmentSlot.MAINHAND, apple.m_41777_());
            hunter.m_6672_(InteractionHand.MAIN_HAND);
            this.isEatingApple = true;
            if (!hunter.isNightmareActive)
                hunter.consumeOneItem(Items.f_42436_);

            if (hunter.m_217043_().m_188501_() < 0.4f)
                hunter.sayLocalized("heal");

            return;
        }

        // 2. Try Healing Potion
        for (int i = 0; i < hunter.inventory.m_6643_(); i++) {
            ItemStack stack = hunter.inventory.m_8020_(i);
            if (stack.m_150930_(Items.f_42589_)) {
                Potion type = PotionUtils.m_43579_(stack);
                if (type == Potions.f_43587_ || type == Potions.f_43623_
                        || type == Potions.f_43589_ || type == Potions.f_43581_) {
                    hunter.m_8061_(EquipmentSlot.MAINHAND, stack.m_41777_());
                    hunter.m_6672_(InteractionHand.MAIN_HAND); // Use MAIN_HAND to match equipment slot
                    // Copied before the slot is shrunk, so the refund in m_8041_ still has the
                    // potion type.
                    this.currentPotion = stack.m_41777_();

                    if (!hunter.isNightmareActive) {
                        // The potion slot is shrunk directly, unlike the apple path, which goes
                        // through consumeOneItem.
                        stack.m_41774_(1);
                    }
                    if (hunter.m_217043_().m_188501_() < 0.4f)
                        hunter.sayLocalized("heal");
                    return;
                }
            }
        }
    }

    @Override
    public boolean m_8045_() {
        // Reaching full health ends the goal even mid-use, which sends m_8041_ down its refund
        // path.
        return hunter.m_6117_() && hunter.m_21223_() < hunter.m_21233_();
    }

    @Override
    public void m_8041_() {
        // Still using at stop means the use was cut short: m_5810_ halts it and the item goes back
        // to the inventory, unless isNightmareActive, where none was taken.
        if (hunter.m_6117_()) {
            hunter.m_5810_();

            if (!hunter.isNightmareActive) {
                if (isEatingApple) {
                    hunter.inventory.m_19173_(new ItemStack(Items.f_42436_));
                } else if (!currentPotion.m_41619_()) {
                    hunter.inventory.m_19173_(currentPotion);
                }
            }
        } else {
            // Done drinking: hand back the empty bottle
            if (!currentPotion.m_41619_() && !hunter.isNightmareActive) {
                hunter.inventory.m_19173_(new ItemStack(Items.f_42590_));
            }
        }

        isEatingApple = false;
        currentPotion = ItemStack.f_41583_;
        // 80 ticks must pass before m_8036_ allows the next heal.
        hunter.eatCooldownTicks = 80;
        hunter.equipBestWeapon(true);
    }
}
