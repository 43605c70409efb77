/*
 * Makes the hunter flee its target when health drops below 8, then keeps it running for up to 200
 * ticks while it re-paths, eats, drops traps behind itself and jumps. The entry check both finds
 * the first escape point and starts navigation toward it, so the start hook only arms the timer
 * and may speak. The continue check uses a looser health bound of 16, so a hunter that heals
 * slightly keeps fleeing until the timer runs out or the target is gone. Stopping clears food from
 * the offhand and re-equips a weapon.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class HunterRetreatGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Ticks left in the current retreat: set to 200 on start and lowered by one each tick, so a
     * retreat ends at most 200 ticks after it starts even if health stays low.
     */
    private int retreatTimer = 0;

    public HunterRetreatGoal(HunterEntity hunter) {
        this.hunter = hunter;
        // Claiming MOVE and LOOK keeps other goals that need those flags from steering or turning
        // the hunter while it flees.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        
        // The entry bound is strict, so at exactly 8 health the goal does not start.
        if (hunter.m_21223_() < 8.0F) {
            // Escape point search with ranges 16 and 7 relative to the target's position; a null
            // result means no point was found, and the goal does not start.
            Vec3 escapePos = DefaultRandomPos.m_148407_(hunter, 16, 7, target.m_20182_());
            if (escapePos != null) {
                // Navigation starts here, inside the entry check, at speed factor 1.5.
                hunter.m_21573_().m_26519_(escapePos.f_82479_, escapePos.f_82480_, escapePos.f_82481_, 1.5);
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        this.retreatTimer = 200; // 10 seconds of aggressive retreat
        // On average, half of the retreats say the localized retreat line.
        if (hunter.m_217043_().m_188501_() < 0.5f) {
            hunter.sayLocalized("retreat");
        }
    }

    @Override
    public boolean m_8045_() {
        // Keep retreating while the timer runs, health stays low and a target exists
        return retreatTimer > 0 && hunter.m_21223_() < 16.0F && hunter.m_5448_() != null;
    }

    @Override
    public void m_8037_() {
        // The timer counts down before the target check, so it still runs out on ticks where the
        // target is null.
        this.retreatTimer--;
        LivingEntity target = hunter.m_5448_();
        if (target == null) return;

        // Dynamic path updating while sprinting
        if (hunter.m_21573_().m_26571_()) {
            // Same 16/7 search as on entry; if no point is found, a later tick tries again.
            Vec3 newPos = DefaultRandomPos.m_148407_(hunter, 16, 7, target.m_20182_());
            if (newPos != null) {
                hunter.m_21573_().m_26519_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_, 1.5);
            }
        }

        // Eat if needed
        if (!hunter.m_6117_() && hunter.m_21223_() < 16.0F) {
            // The first food item is preferred; the second is tried only when the first gives an
            // empty stack.
            ItemStack heal = hunter.findInInventory(Items.f_42436_);
            if (heal.m_41619_()) heal = hunter.findInInventory(Items.f_42580_);

            if (!heal.m_41619_()) {
                // A copy of the found stack is put in the offhand, and the inventory stack loses
                // the one eaten; in nightmare mode food is eaten without using up inventory.
                hunter.m_21008_(InteractionHand.OFF_HAND, heal.m_41777_());
                hunter.m_6672_(InteractionHand.OFF_HAND);
                if (!hunter.isNightmareActive) heal.m_41774_(1);
            }
        }

        // Traps while fleeing
        double distSq = hunter.m_20280_(target);
        // Traps are tried only on ticks whose count is a multiple of 15, and only with the target
        // within 5 blocks (squared distance under 25).
        if (hunter.f_19797_ % 15 == 0) {
            if (distSq < 25.0) {
                 // Place a trap block on the path behind the hunter
                 Vec3 velocity = hunter.m_20184_();
                 // Behind is the reverse of the x/z velocity when its m_165925_ value exceeds
                 // 0.001; a nearly still hunter uses m_122424_ of its facing direction instead.
                 Direction pathBehind = velocity.m_165925_() > 0.001 ? Direction.m_122366_(-velocity.f_82479_, 0.0, -velocity.f_82481_) : hunter.m_6350_().m_122424_();
                 BlockPos backPos = hunter.m_20183_().m_121945_(pathBehind);
                
                 // Both checks must pass, on the spot behind and on the block under it, or no trap
                 // is placed that tick.
                 if (hunter.m_9236_().m_8055_(backPos).m_247087_() && hunter.m_9236_().m_8055_(backPos.m_7495_()).m_280296_()) {
                    Item trap = Items.f_42594_;
                    // The first trap item is preferred; if neither trap item is held, the check
                    // below skips placement.
                    if (hunter.findInInventory(trap).m_41619_()) trap = Items.f_42329_;
                    
                    if (!hunter.findInInventory(trap).m_41619_()) {
                        hunter.m_9236_().m_46597_(backPos, Block.m_49814_(trap).m_49966_());
                        if (!hunter.isNightmareActive) hunter.consumeOneItem(trap);
                    }
                }
            }
        }
        
        // Jump when the target is close
        if (distSq < 16.0 && hunter.m_20096_()) {
            hunter.m_21569_().m_24901_();
        }

        // Periodically face the target to see if it approaches
        if (hunter.f_19797_ % 20 < 5) {
            hunter.m_21563_().m_24960_(target, 90.0f, 90.0f);
        }
    }

    @Override
    public void m_8041_() {
        // Resetting the timer makes the next start begin a fresh 200-tick run.
        this.retreatTimer = 0;
        hunter.m_5810_();
        hunter.m_21573_().m_26573_();
        // Remove leftover food from the offhand
        if (hunter.m_6844_(EquipmentSlot.OFFHAND).m_150930_(Items.f_42580_) || 
            hunter.m_6844_(EquipmentSlot.OFFHAND).m_150930_(Items.f_42436_)) {
            // Only the two food items are cleared; any other offhand item stays.
            hunter.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        // Re-equip weapon
        hunter.equipBestWeapon(true);
    }
}
