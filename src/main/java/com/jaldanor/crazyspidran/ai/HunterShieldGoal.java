/*
 * Lets the hunter block arrows that fly at it, either by raising a shield item for 40 ticks or by
 * building a barricade up to two blocks high for 60 ticks. The entry check looks for moving arrows
 * within 12 blocks whose motion lines up closely with the line to the hunter. The start hook then
 * takes the closest moving arrow: it uses the shield if one is held, and otherwise tries to build
 * the barricade on the hunter's side facing that arrow. barricadeTicks holds the shared state:
 * each tick lowers it, a target within 4 blocks zeroes it, and the goal continues only while it is
 * positive.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HunterShieldGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Ticks left in the current defence; 0 after start means nothing was placed, so the continue
     * check ends the goal.
     */
    private int barricadeTicks = 0;
    /**
     * Selects the mode: only the shield mode keeps turning toward the target during the tick.
     */
    private boolean isUsingItemShield = false;

    public HunterShieldGoal(HunterEntity hunter) {
        this.hunter = hunter;
        // JUMP is claimed as well as MOVE and LOOK, so goals needing any of them are held off
        // during the defence.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // The entry check requires m_20096_ true and m_20159_ false.
        if (!hunter.m_20096_() || hunter.m_20159_()) return false;
        
        // Without either block item or the shield item nothing could be done, so the goal does not
        // start.
        if (!hasBlocks() && !hasShieldItem()) return false;

        // Check for approaching arrows
        List<AbstractArrow> arrows = findMovingArrows();
        
        return !arrows.isEmpty() && arrows.stream().anyMatch(arrow -> {
            Vec3 arrowMot = arrow.m_20184_().m_82541_();
            Vec3 toHunter = hunter.m_20182_().m_82546_(arrow.m_20182_()).m_82541_();
            // Both vectors are normalized, so the dot product is the cosine of the angle between
            // the arrow's motion and the line to the hunter; above 0.85 means within about 32
            // degrees, and an arrow heading straight at the hunter gives 1.
            return arrowMot.m_82526_(toHunter) > 0.85;
        });
    }
    
    private List<AbstractArrow> findMovingArrows() {
        // The search box is the hunter's box grown by 12 blocks on every side.
        AABB area = hunter.m_20191_().m_82400_(12.0);
        // Arrows with a squared speed of 0.1 or less are ignored, so arrows stuck in the ground do
        // not trigger a block and are never the closest one.
        return hunter.m_9236_().m_6443_(AbstractArrow.class, area, arrow -> arrow.m_20184_().m_82556_() > 0.1);
    }

    private boolean hasBlocks() {
        // Either of the two block items is enough.
        return !hunter.findInInventory(Blocks.f_50652_.m_5456_()).m_41619_() || !hunter.findInInventory(Blocks.f_50134_.m_5456_()).m_41619_();
    }
    
    private boolean hasShieldItem() {
        return !hunter.findInInventory(Items.f_42740_).m_41619_();
    }

    @Override
    public void m_8056_() {
        List<AbstractArrow> arrows = findMovingArrows();
        // Picks the arrow with the smallest squared distance; if none is found, no field is
        // changed.
        AbstractArrow closestArrow = arrows.stream().min((a, b) -> Double.compare(hunter.m_20280_(a), hunter.m_20280_(b))).orElse(null);
        
        if (closestArrow != null) {
            Vec3 dirToArrow = closestArrow.m_20182_().m_82546_(hunter.m_20182_()).m_82541_();
            // Only the x and z parts of the direction are used, so the build spot is a horizontal
            // neighbor of the hunter's block.
            Direction face = Direction.m_122366_(dirToArrow.f_82479_, 0.0, dirToArrow.f_82481_);
            BlockPos buildPos = hunter.m_20183_().m_121945_(face);
            
            // Priority 1: Item Shield
            ItemStack shieldItem = hunter.findInInventory(Items.f_42740_);
            if (!shieldItem.m_41619_()) {
                this.isUsingItemShield = true;
                this.barricadeTicks = 40; // 2 seconds
                // A copy goes into the offhand; the inventory stack is not reduced.
                hunter.m_8061_(EquipmentSlot.OFFHAND, shieldItem.m_41777_());
                hunter.m_6672_(InteractionHand.OFF_HAND);
                hunter.m_21573_().m_26573_();
                hunter.m_21563_().m_24950_(closestArrow.m_20185_(), closestArrow.m_20186_(), closestArrow.m_20189_(), 180.0f, 180.0f);
                hunter.sayLocalized("shield_start");
            } else {
                // Priority 2: Temporary Barricade
                this.isUsingItemShield = false;
                if (placeBarricade(buildPos)) {
                    this.barricadeTicks = 60; // 3 seconds
                    hunter.m_21573_().m_26573_();
                    hunter.m_21563_().m_24950_(buildPos.m_123341_(), buildPos.m_123342_(), buildPos.m_123343_(), 90.0f, 90.0f);
                } else {
                    // Zero makes the continue check fail, ending the goal.
                    this.barricadeTicks = 0; // Failed to place anything
                }
            }
        }
    }
    
    private boolean placeBarricade(BlockPos pos) {
        BlockState stateAtPos = hunter.m_9236_().m_8055_(pos);
        BlockState stateAbove = hunter.m_9236_().m_8055_(pos.m_7494_());
        
        // Both the spot and the one above must be air or pass m_247087_; otherwise nothing is
        // placed and no item is used.
        if (!(stateAtPos.m_60795_() || stateAtPos.m_247087_()) || !(stateAbove.m_60795_() || stateAbove.m_247087_())) {
            return false;
        }

        Item blockToPlace = Blocks.f_50652_.m_5456_();
        BlockState buildState = Blocks.f_50652_.m_49966_();

        // The first block item is preferred; this branch runs only without a shield, so the entry
        // check guarantees at least one block item is held.
        if (hunter.findInInventory(blockToPlace).m_41619_()) {
            blockToPlace = Blocks.f_50134_.m_5456_();
            buildState = Blocks.f_50134_.m_49966_();
        }

        // The lower block is always placed once the space check passes.
        hunter.m_9236_().m_46597_(pos, buildState);
        // The upper block needs a second item; in nightmare mode it is always placed.
        if (hunter.isNightmareActive || hunter.inventory.m_18947_(blockToPlace) > 1) hunter.m_9236_().m_46597_(pos.m_7494_(), buildState);
        hunter.m_6674_(InteractionHand.MAIN_HAND);

        // One item is used for each block placed; in nightmare mode none are used.
        if (!hunter.isNightmareActive) {
            hunter.consumeOneItem(blockToPlace);
            hunter.consumeOneItem(blockToPlace);
        }
        hunter.sayLocalized("shield_start");
        return true;
    }

    @Override
    public void m_8037_() {
        if (barricadeTicks > 0) {
            barricadeTicks--;
            LivingEntity target = hunter.m_5448_();

            // Rotation Logic
            if (isUsingItemShield && target != null) {
                // Keep looking at the target while holding the item shield
                if (hunter.f_19797_ % 2 == 0) {
                    hunter.m_21563_().m_24960_(target, 180.0f, 180.0f);
                }
            }

            // Interrupt if target is too close
            if (target != null && hunter.m_20280_(target) < 16.0) {
                // With the target within 4 blocks the defence stops at once, which also skips the
                // leap below.
                barricadeTicks = 0;
            }

            // Leap toward the target shortly before the defence ends
            if (barricadeTicks == 10 && target != null && hunter.m_20096_()) {
                // The x and z of a unit direction to the target scaled to 0.45 are added to the
                // current motion, with a fixed 0.22 upward.
                Vec3 leapVec = target.m_20182_().m_82546_(hunter.m_20182_()).m_82541_().m_82490_(0.45);
                hunter.m_20256_(hunter.m_20184_().m_82520_(leapVec.f_82479_, 0.22, leapVec.f_82481_));
            }
        }
    }

    @Override
    public boolean m_8045_() {
        return barricadeTicks > 0;
    }

    @Override
    public void m_8041_() {
        hunter.m_5810_();
        // Only a shield in the offhand is cleared; the stop line and weapon re-equip happen even
        // when the start placed nothing.
        if (hunter.m_6844_(EquipmentSlot.OFFHAND).m_150930_(Items.f_42740_)) {
            hunter.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        hunter.sayLocalized("shield_stop");
        hunter.equipBestWeapon(true);
    }
}
