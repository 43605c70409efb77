package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Chooses one potion action per start: splash debuffs on a visible target, splash self-buffs, or
 * drinking. Splash actions finish in a single tick, while drinking lasts as long as the hunter
 * uses the item.
 */
public class HunterPotionGoal extends Goal {

    private final HunterEntity hunter;
    private Potion currentPotion = null;

    private enum PotionAction {
        NONE,
        DRINK_SPEED,
        DRINK_STRENGTH,
        SPLASH_BUFF_SPEED,
        SPLASH_BUFF_STRENGTH,
        SPLASH_DEBUFF_SLOWNESS,
        SPLASH_DEBUFF_POISON
    }

    private PotionAction selectedAction = PotionAction.NONE;

    public HunterPotionGoal(HunterEntity hunter) {
        this.hunter = hunter;
        // Claim LOOK so other look goals don't run while this one is active
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Freeze Rule Check
        if (CrazySpeedrun.freezeTicks > 0) return false;

        LivingEntity target = this.hunter.m_5448_();
        // Item use blocks a new choice, so a drink in progress is never replaced.
        if (target == null || !target.m_6084_() || this.hunter.potionCooldown > 0 || this.hunter.m_6117_()) {
            return false;
        }

        double distSq = this.hunter.m_20280_(target);

        // 1. OFFENSIVE PHASE: Is target in optimal range (6-15 blocks) and visible?
        if (distSq >= 36.0D && distSq <= 225.0D && this.hunter.m_21574_().m_148306_(target)) {
            // Priority 1: Player Neutralization (Slow)
            if (!target.m_21023_(MobEffects.f_19597_) && hasSpecificPotion(Items.f_42736_, Potions.f_43615_)) {
                this.selectedAction = PotionAction.SPLASH_DEBUFF_SLOWNESS;
                return true;
            }
            // Priority 2: Irritant and Damage (Poison)
            if (!target.m_21023_(MobEffects.f_19614_) && hasSpecificPotion(Items.f_42736_, Potions.f_43584_)) {
                this.selectedAction = PotionAction.SPLASH_DEBUFF_POISON;
                return true;
            }
        }

        // 2. DEFENSIVE BUFF PHASE: Is the Hunter missing key buffs?
        if (!this.hunter.m_21023_(MobEffects.f_19596_) && hasSpecificPotion(Items.f_42736_, Potions.f_43614_)) {
            this.selectedAction = PotionAction.SPLASH_BUFF_SPEED;
            return true;
        }
        // 100 is squared, so a strength buff needs the target within 10 blocks.
        if (distSq < 100.0D && !this.hunter.m_21023_(MobEffects.f_19600_) && hasSpecificPotion(Items.f_42736_, Potions.f_43590_)) {
            this.selectedAction = PotionAction.SPLASH_BUFF_STRENGTH;
            return true;
        }

        // 3. DRINK PHASE: Close (< 10 blocks) or distant (> 15 blocks)? Drink ourselves!
        if (distSq > 225.0D && !this.hunter.m_21023_(MobEffects.f_19596_)) {
            if (hasSpecificPotion(Items.f_42589_, Potions.f_43613_)) {
                this.selectedAction = PotionAction.DRINK_SPEED; this.currentPotion = Potions.f_43613_; return true;
            }
            if (hasSpecificPotion(Items.f_42589_, Potions.f_43612_)) {
                this.selectedAction = PotionAction.DRINK_SPEED; this.currentPotion = Potions.f_43612_; return true;
            }
        }
        if (distSq < 100.0D && !this.hunter.m_21023_(MobEffects.f_19600_) && hasSpecificPotion(Items.f_42589_, Potions.f_43590_)) {
            this.selectedAction = PotionAction.DRINK_STRENGTH; this.currentPotion = Potions.f_43590_; return true;
        }

        return false;
    }

    /**
     * Helper: Scans the inventory to check if a specific potion is stored.
     */
    private boolean hasSpecificPotion(Item itemType, Potion potion) {
        for (int i = 0; i < this.hunter.inventory.m_6643_(); i++) {
            ItemStack stack = this.hunter.inventory.m_8020_(i);
            // Compares the potion instance by identity, so only registered potion objects will
            // match.
            if (stack.m_150930_(itemType) && PotionUtils.m_43579_(stack) == potion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = this.hunter.m_5448_();
        switch (selectedAction) {
            case SPLASH_DEBUFF_SLOWNESS:
                throwSplashPotion(target, Potions.f_43615_, true);
                break;
            case SPLASH_DEBUFF_POISON:
                throwSplashPotion(target, Potions.f_43584_, true);
                break;
            case SPLASH_BUFF_SPEED:
                throwSplashPotion(null, Potions.f_43614_, false); // Friendly splash
                break;
            case SPLASH_BUFF_STRENGTH:
                throwSplashPotion(null, Potions.f_43590_, false); // Friendly splash
                break;
            case DRINK_SPEED:
                // currentPotion was set in canUse; it is needed later to return the bottle if
                // drinking is interrupted.
                if (prepareSpecificPotion(Items.f_42589_, currentPotion)) {
                    this.hunter.m_6672_(InteractionHand.MAIN_HAND);
                }
                break;
            case DRINK_STRENGTH:
                if (prepareSpecificPotion(Items.f_42589_, Potions.f_43590_)) {
                    this.currentPotion = Potions.f_43590_;
                    this.hunter.m_6672_(InteractionHand.MAIN_HAND);
                }
                break;
        }
    }

    /**
     * Helper: Takes a splash potion from the inventory and throws it, either at the target or at our own feet.
     */
    private void throwSplashPotion(LivingEntity targetEntity, Potion potionType, boolean isOffensiveDebuff) {
        ItemStack splashStack = findAndExtractPotionStack(Items.f_42736_, potionType);
        if (splashStack.m_41619_()) return;

        ThrownPotion thrownPotion = new ThrownPotion(this.hunter.m_9236_(), this.hunter);
        thrownPotion.m_37446_(splashStack); // Sets the potion item carried by the projectile

        if (isOffensiveDebuff && targetEntity != null) {
            // Compute curve trajectory aiming at the target entity
            double dX = targetEntity.m_20185_() - this.hunter.m_20185_();
            // dY is measured from the projectile, which starts at the thrower's eye height, and
            // not from the hunter's feet.
            double dY = targetEntity.m_20227_(0.5D) - thrownPotion.m_20186_();
            double dZ = targetEntity.m_20189_() - this.hunter.m_20189_();
            double horizDist = Math.sqrt(dX * dX + dZ * dZ);
            // Adds 0.12 of the horizontal distance as lift. Example: 12 blocks adds 1.44.
            thrownPotion.m_6686_(dX, dY + horizDist * 0.12D, dZ, 1.1F, 1.0F);
        } else {
            // Aim gently straight down to buff our own feet
            thrownPotion.m_6686_(0.0D, -1.0D, 0.0D, 0.45F, 1.0F);
        }

        this.hunter.m_9236_().m_7967_(thrownPotion);
        this.hunter.m_6674_(InteractionHand.MAIN_HAND);
    }

    /**
     * Helper: Finds a matching regular potion and equips it to the main hand for drinking.
     */
    private boolean prepareSpecificPotion(Item itemType, Potion potion) {
        for (int i = 0; i < this.hunter.inventory.m_6643_(); i++) {
            ItemStack stack = this.hunter.inventory.m_8020_(i);
            if (stack.m_150930_(itemType) && PotionUtils.m_43579_(stack) == potion) {
                // Equip the potion to the main hand so it is visibly held while drinking
                this.hunter.m_8061_(EquipmentSlot.MAINHAND, stack.m_41777_());
                stack.m_41774_(1);

                // Lock manual equip handler
                this.hunter.toolLockTicks = 40;
                return true;
            }
        }
        return false;
    }

    /**
     * Helper: Finds a matching potion in the inventory, extracts exactly 1 item, and returns a stack copy.
     */
    private ItemStack findAndExtractPotionStack(Item itemType, Potion potion) {
        for (int i = 0; i < this.hunter.inventory.m_6643_(); i++) {
            ItemStack stack = this.hunter.inventory.m_8020_(i);
            if (stack.m_150930_(itemType) && PotionUtils.m_43579_(stack) == potion) {
                ItemStack matchingCopy = stack.m_41777_();
                // Exactly one potion is thrown, and the inventory loses it only outside Nightmare.
                matchingCopy.m_41764_(1);

                // Splash potions are not consumed in Nightmare
                if (!this.hunter.isNightmareActive) {
                    stack.m_41774_(1);
                }
                return matchingCopy;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.hunter.m_5448_();
        // Look updates are sent every 5 ticks only.
        if (target != null && this.hunter.f_19797_ % 5 == 0) {
            this.hunter.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }
    }

    @Override
    public boolean m_8045_() {
        if (this.selectedAction == PotionAction.SPLASH_BUFF_SPEED || this.selectedAction == PotionAction.SPLASH_BUFF_STRENGTH ||
                this.selectedAction == PotionAction.SPLASH_DEBUFF_SLOWNESS || this.selectedAction == PotionAction.SPLASH_DEBUFF_POISON) {
            return false; // Thrown immediately
        }
        // Drinking lasts as long as item use does, and a lost target stops it.
        return this.hunter.m_6117_() && this.hunter.m_5448_() != null;
    }

    @Override
    public void m_8041_() {
        if (this.selectedAction == PotionAction.DRINK_SPEED || this.selectedAction == PotionAction.DRINK_STRENGTH) {
            MobEffect effect = (this.selectedAction == PotionAction.DRINK_SPEED) ? MobEffects.f_19596_ : MobEffects.f_19600_;
            // If the effect is present the drink counts as finished: 600 ticks (30s), and any
            // empty bottle in hand is dropped.
            if (this.hunter.m_21023_(effect)) {
                this.hunter.potionCooldown = 600; // 30s cooldown
                if (this.hunter.m_21205_().m_150930_(Items.f_42590_)) {
                    this.hunter.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                }
            } else {
                // Was interrupted before finishing, put the potion back in the bag
                if (this.currentPotion != null) {
                    // If the effect is missing the drink was cut short; a fresh potion is put back
                    // and a shorter 200 tick (10s) cooldown is set.
                    ItemStack recoveredBottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), this.currentPotion);
                    this.hunter.inventory.m_19173_(recoveredBottle);
                }
                this.hunter.potionCooldown = 200;
            }
        } else if (this.selectedAction != PotionAction.NONE) {
            this.hunter.potionCooldown = 300; // 15s cooldown for splash throws
        }

        this.currentPotion = null;
        this.selectedAction = PotionAction.NONE;
        // Stops item use before the re-equip so the weapon swap doesn't happen during a drink.
        this.hunter.m_5810_();
        this.hunter.equipBestWeapon(true); // Restore combat gear immediately
    }
}
