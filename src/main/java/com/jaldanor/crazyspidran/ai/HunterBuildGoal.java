/*
 * Makes the hunter pillar straight up under itself when its target is above it and horizontally
 * near. m_8036_ starts when the target is alive, more than 2.0 higher, hDistSq is under 16.0, the
 * hunter is on the ground (m_20096_) and one of four fixed block items is in the inventory. It
 * yields instead when the target is over 3.0 higher, pearlCooldown is spent and the Items.f_42584_
 * item is held. m_8037_ walks in, jumps, and while rising sets one block per Y level under itself.
 * It then forces upward speed, repeating until the target is no more than 1.5 above.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class HunterBuildGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Level of the last block placed in this run; m_8056_ and m_8041_ reset it to -1 so the first
     * level reached can take a block.
     */
    private int lastPlacedY = -1;
    /**
     * Airborne tick budget: each jump sets it to 20 and each airborne tick spends one; blocks are
     * placed only while it is positive.
     */
    private int buildTimeout = 0;

    public HunterBuildGoal(HunterEntity hunter) {
        this.hunter = hunter;
        // Pillaring needs movement, jumping and looking
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }

        double yDiff = target.m_20186_() - hunter.m_20186_();
        // If target is way above us and a pearl is ready, don't pillar
        if (yDiff > 3.0 && hunter.pearlCooldown <= 0 && !hunter.findInInventory(Items.f_42584_).m_41619_()) {
            return false;
        }

        // Pillar when the target is above us and horizontally close
        double hDistSq = hunter.m_20275_(target.m_20185_(), hunter.m_20186_(), target.m_20189_());
        return yDiff > 2.0 && hDistSq < 16.0 && hasBlocks() && hunter.m_20096_();
    }

    @Override
    public void m_8056_() {
        lastPlacedY = -1;
        buildTimeout = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null)
            return;

        hunter.m_21563_().m_24960_(target, 90f, 90f);
        double hDistSq = hunter.m_20275_(target.m_20185_(), hunter.m_20186_(), target.m_20189_());

        // Within 0.5 the hunter stops navigating so it stays over its pillar instead of
        // overshooting.
        if (hDistSq > 0.5) {
            // Move towards the target horizontally while jumping
            hunter.m_21566_().m_6849_(target.m_20185_(), hunter.m_20186_(), target.m_20189_(), 1.2);
        } else {
            hunter.m_21573_().m_26573_();
        }

        int currentY = (int) Math.floor(hunter.m_20186_());

        // The jump needs hDistSq under 1.0, stricter than the 16.0 start limit, so the hunter
        // first walks closer before it leaves the ground.
        if (hunter.m_20096_() && hDistSq < 1.0) {
            // If we are on the ground and near enough to pillar, jump
            hunter.m_21569_().m_24901_();
            buildTimeout = 20;
        } else if (!hunter.m_20096_() && buildTimeout > 0) {
            buildTimeout--;

            // Place a block under us while still rising,
            // only once per Y level
            if (currentY > lastPlacedY && hunter.m_20184_().f_82480_ > 0.1) {
                BlockPos posUnder = BlockPos.m_274561_(hunter.m_20185_(), currentY - 1, hunter.m_20189_());
                BlockState stateUnder = hunter.m_9236_().m_8055_(posUnder);

                // Only a block for which m_60795_ or m_247087_ holds is overwritten.
                if (stateUnder.m_60795_() || stateUnder.m_247087_()) {
                    ItemStack bestStack = findBestBlockStack();
                    if (!bestStack.m_41619_() && bestStack.m_41720_() instanceof BlockItem blockItem) {
                        hunter.m_9236_().m_46597_(posUnder, blockItem.m_40614_().m_49966_());
                        hunter.m_6674_(InteractionHand.MAIN_HAND);
                        if (!hunter.isNightmareActive)
                            hunter.consumeOneItem(bestStack.m_41720_());
                        lastPlacedY = currentY;

                        // Keep rising so the next block can be placed
                        hunter.m_20334_(hunter.m_20184_().f_82479_, 0.42, hunter.m_20184_().f_82481_);
                    }
                }
            }
        }
    }

    private boolean hasBlocks() {
        return !findBestBlockStack().m_41619_();
    }

    /**
     * Items are tried in this fixed order and the first one found in the inventory wins.
     */
    private ItemStack findBestBlockStack() {
        Item[] blocks = { Items.f_42594_, Items.f_42329_, Items.f_42647_, Items.f_42048_ };
        for (Item item : blocks) {
            ItemStack stack = hunter.findInInventory(item);
            if (!stack.m_41619_())
                return stack;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = hunter.m_5448_();
        // The 1.5 height limit here is below the 2.0 needed to start, so pillaring goes on until
        // the hunter is nearly level with its target.
        return target != null && target.m_6084_() && hasBlocks() &&
                (target.m_20186_() - hunter.m_20186_() > 1.5) &&
                buildTimeout >= 0;
    }

    @Override
    public void m_8041_() {
        lastPlacedY = -1;
        buildTimeout = 0;
        hunter.m_21573_().m_26573_();
        hunter.equipBestWeapon(true);
    }
}
