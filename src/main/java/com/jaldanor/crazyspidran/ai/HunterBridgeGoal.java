/*
 * Lets the hunter bridge over a gap toward its target by placing blocks from its inventory one at
 * a time. m_8036_ first spends any pending buildDelay. It then starts only when the target is at
 * least 9.0 away by m_20280_, the cell one step ahead on the level under the feet passes m_46859_
 * while m_20096_ holds, and some inventory slot holds a BlockItem. m_8056_ stores that item in
 * currentBlockItem and equips a copy. m_8037_ then places the block each time the delay runs out,
 * and m_8041_ clears the shared state and re-equips a weapon.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HunterBridgeGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Shared by both checks and the tick: a positive value is ticks left to wait, 0 means ready,
     * and -1 marks that the cell ahead is no longer a gap, which makes m_8045_ fail.
     */
    private int buildDelay = 0;
    /**
     * Set by m_8056_ and null when no BlockItem was found, in which case m_8045_ fails at once and
     * the goal ends after starting.
     */
    private Item currentBlockItem = null;

    public HunterBridgeGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (buildDelay > 0) {
            buildDelay--;
            return false;
        }

        LivingEntity target = hunter.m_5448_();
        if (target == null || hunter.m_20280_(target) < 9.0)
            return false; // No target or already close to it

        // Find wanted movement direction
        Vec3 wantedPos;
        // When move control has a wanted position (m_24995_), its x and z are used at the hunter's
        // own height; otherwise the target's position gives the direction.
        if (hunter.m_21566_().m_24995_()) {
            wantedPos = new Vec3(hunter.m_21566_().m_25000_(), hunter.m_20186_(), hunter.m_21566_().m_25002_());
        } else {
            wantedPos = target.m_20182_();
        }

        // The normalized direction added to the hunter's x and z lands about one block ahead; for
        // a target due east, dirToMove is (1, 0, 0) and frontBelow is the block one east of
        // posUnder.
        Vec3 dirToMove = wantedPos.m_82546_(hunter.m_20182_()).m_82541_();
        BlockPos posUnder = hunter.m_20183_().m_7495_();
        BlockPos frontBelow = BlockPos.m_274561_(hunter.m_20185_() + dirToMove.f_82479_, posUnder.m_123342_(),
                hunter.m_20189_() + dirToMove.f_82481_);

        boolean isGap = hunter.m_9236_().m_46859_(frontBelow) && hunter.m_20096_();

        if (isGap) {
            return hasBlocks();
        }
        return false;
    }

    @Override
    public void m_8056_() {
        ItemStack blockStack = getBlockStack();
        if (!blockStack.m_41619_()) {
            this.currentBlockItem = blockStack.m_41720_();
            // Hold the block in the main hand
            hunter.m_8061_(EquipmentSlot.MAINHAND, blockStack.m_41777_());
        }
        // Only horizontal speed is zeroed, keeping the vertical component, and navigation is
        // stopped so the hunter holds still at the edge while placing.
        hunter.m_20334_(0, hunter.m_20184_().f_82480_, 0); // Stop horizontal movement
        hunter.m_21573_().m_26573_();
    }

    /**
     * buildDelay >= 0 excludes the -1 flag that m_8037_ sets when the gap is filled.
     */
    @Override
    public boolean m_8045_() {
        // Keep building while the chosen block is still in the inventory and no
        // ground was found in front
        return currentBlockItem != null && !hunter.findInInventory(currentBlockItem).m_41619_() && buildDelay >= 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null)
            return;

        if (buildDelay > 0) {
            buildDelay--;
            return;
        }

        // Get direction towards target for placement
        Vec3 dirToTarget = target.m_20182_().m_82546_(hunter.m_20182_()).m_82541_();
        BlockPos posUnder = hunter.m_20183_().m_7495_();
        BlockPos frontBelow = BlockPos.m_274561_(hunter.m_20185_() + dirToTarget.f_82479_, posUnder.m_123342_(),
                hunter.m_20189_() + dirToTarget.f_82481_);

        hunter.m_21563_().m_24946_(frontBelow.m_123341_() + 0.5, frontBelow.m_123342_() + 0.5,
                frontBelow.m_123343_() + 0.5);

        // Any other result sets the -1 flag instead of placing.
        if (hunter.m_9236_().m_46859_(frontBelow)) {
            if (currentBlockItem instanceof BlockItem blockItem) {
                BlockState state = blockItem.m_40614_().m_49966_();
                // Swinging, the sound and the item cost only follow when m_46597_ reports success;
                // otherwise the next tick tries again without a delay.
                if (hunter.m_9236_().m_46597_(frontBelow, state)) {
                    hunter.m_6674_(InteractionHand.MAIN_HAND);
                    hunter.m_9236_().m_5594_(null, frontBelow, state.m_60827_().m_56777_(), SoundSource.BLOCKS, 1.0f,
                            1.0f);
                    // With isNightmareActive set, no item is consumed, so currentBlockItem stays
                    // in the inventory and m_8045_ keeps passing.
                    if (!hunter.isNightmareActive)
                        hunter.consumeOneItem(currentBlockItem);
                    // Prepare for next block
                    hunter.m_21566_().m_6849_(frontBelow.m_123341_() + 0.5, hunter.m_20186_(),
                            frontBelow.m_123343_() + 0.5, 1.0);
                    // Four ticks pass between placements, counted down at the top of this method.
                    buildDelay = 4; // Wait a bit before placing the next block
                }
            }
        } else {
            buildDelay = -1; // Exit if space is no longer a gap
        }
    }

    private boolean hasBlocks() {
        return !getBlockStack().m_41619_();
    }

    /**
     * Scans slots in order and returns the first non-empty BlockItem stack, or the empty stack
     * when there is none; m_8056_ equips a copy of it.
     */
    private ItemStack getBlockStack() {
        for (int i = 0; i < hunter.inventory.m_6643_(); i++) {
            ItemStack stack = hunter.inventory.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof BlockItem) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8041_() {
        currentBlockItem = null;
        buildDelay = 0;
        hunter.equipBestWeapon(true);
    }
}
