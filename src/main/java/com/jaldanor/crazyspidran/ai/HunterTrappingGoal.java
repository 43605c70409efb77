/*
 * Places traps at the current target's own block position. m_8036_ requires the
 * CrazySpeedrun.enableHunterTraps toggle, a live target, the item in the inventory and a cooldown
 * at 0 or below for at least one trap. m_8037_ re-tests distance and cooldowns itself, tries the
 * Items.f_41863_ trap first, and tries lava only if that trap was not placed. Each placement sets
 * a cooldown field on the shared HunterEntity, which both methods read, and takes or swaps the
 * item unless isNightmareActive is set.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HunterTrappingGoal extends Goal {
    private final HunterEntity hunter;

    public HunterTrappingGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // --- CONFIG CHECK: Obey the server toggles ---
        if (!CrazySpeedrun.enableHunterTraps) return false;

        LivingEntity target = hunter.m_5448_();
        if (target == null || !target.m_6084_() || hunter.m_6117_()) return false;

        double distSq = hunter.m_20280_(target);
        
        // The inventory must hold the trap items
        boolean hasWeb = !hunter.findInInventory(Items.f_41863_).m_41619_();
        boolean hasLava = !hunter.findInInventory(Items.f_42448_).m_41619_();

        // Check conditions for any trap
        boolean canWeb = distSq < 12.25 && hunter.cobwebCooldown <= 0 && target.m_20096_() && hasWeb;
        // Unlike the other trap, lava does not require target.m_20096_().
        boolean canLava = distSq > 9.0 && distSq < 25.0 && hunter.lavaCooldown <= 0 && hasLava;

        // Either trap is enough, but m_148306_ on the target must also pass.
        return (canWeb || canLava) && hunter.m_21574_().m_148306_(target);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null) return;

        hunter.m_21563_().m_24960_(target, 90.0f, 90.0f);
        double distSq = hunter.m_20280_(target);

        // Priority 1: Cobweb
        if (distSq < 12.25 && hunter.cobwebCooldown <= 0 && target.m_20096_() && !hunter.findInInventory(Items.f_41863_).m_41619_()) {
            BlockPos targetPos = target.m_20183_();
            BlockState stateAtTarget = hunter.m_9236_().m_8055_(targetPos);
            // If the target's block fails both tests, control falls through to the lava branch in
            // the same call.
            if (stateAtTarget.m_60795_() || stateAtTarget.m_247087_()) {
                hunter.m_9236_().m_46597_(targetPos, Blocks.f_50033_.m_49966_());
                if (!hunter.isNightmareActive) {
                    hunter.consumeOneItem(Items.f_41863_);
                }
                // 160 and 400 are the cooldown values for each trap; both methods skip a trap
                // while its field is above 0.
                hunter.cobwebCooldown = 160;
                hunter.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
                if (hunter.m_217043_().m_188501_() < 0.3f) hunter.sayLocalized("trap");
                // Returning here keeps one call from placing both traps.
                return;
            }
        }

        // Priority 2: Lava
        if (hunter.lavaCooldown <= 0 && distSq >= 9.0 && distSq < 25.0) {
            BlockPos placePos = target.m_20183_();
            BlockState placeState = hunter.m_9236_().m_8055_(placePos);
            if (placeState.m_60795_() || placeState.m_247087_()) {
                hunter.m_9236_().m_46597_(placePos, Blocks.f_49991_.m_49966_()); // LAVA
                
                // Replace the lava bucket with an empty bucket
                if (!hunter.isNightmareActive) {
                    hunter.replaceItemInInventory(Items.f_42448_, Items.f_42446_);
                }

                hunter.lavaCooldown = 400;
                hunter.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
                if (hunter.m_217043_().m_188501_() < 0.3f) hunter.sayLocalized("trap");
            }
        }
    }
}
