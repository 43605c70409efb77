/*
 * Uses primed TNT when the target is out of reach vertically: more than 3.5 blocks above and
 * within 5 horizontal blocks, or more than 4 below, within 3 horizontal blocks and passing the
 * m_21574_ check. Both required items must be held, and the hunter's tntCooldown must be 0 or
 * less. The first tick picks a spot, spawns the TNT, sets the cooldown to 200 and computes a flee
 * point. Later ticks run toward that point, and from flee tick 53 they face the TNT behind a
 * shield if one is held. isFleeing and fleeTicks decide when the goal ends.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HunterTntGoal extends Goal {
    private final HunterEntity hunter;
    /**
     * Set once the TNT is placed; the continue check needs it true.
     */
    private boolean isFleeing = false;
    private boolean isBomberMode = false;
    /**
     * Counts flee ticks; reaching 60 ends the goal, and a failed placement jumps it straight to
     * 60.
     */
    private int fleeTicks = 0;
    private Vec3 escapePos = null;
    /**
     * Kept so the later defence can look at where the TNT went.
     */
    private BlockPos tntPlacePos = null;

    public HunterTntGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null || hunter.tntCooldown > 0 || hunter.m_6117_()) return false;

        double yDiff = target.m_20186_() - hunter.m_20186_();
        double hDistSq = hunter.m_20275_(target.m_20185_(), hunter.m_20186_(), target.m_20189_());
        // hDistSq measures to a point at the hunter's own height, so it is a horizontal distance:
        // under 25 means within 5 blocks, under 9 means within 3.
        boolean targetIsAbove = yDiff > 3.5 && hDistSq < 25.0;
        boolean targetIsBelow = yDiff < -4.0 && hDistSq < 9.0 && hunter.m_21574_().m_148306_(target);

        return (targetIsAbove || targetIsBelow) && hasMaterials();
    }

    private boolean hasMaterials() {
        return !hunter.findInInventory(Items.f_41996_).m_41619_() && !hunter.findInInventory(Items.f_42409_).m_41619_();
    }

    @Override
    public void m_8056_() {
        // Resets all per-run state, so every run begins with placement on its first tick.
        isFleeing = false;
        isBomberMode = false;
        fleeTicks = 0;
        escapePos = null;
        tntPlacePos = null;
    }

    @Override
    public boolean m_8045_() {
        return isFleeing && fleeTicks < 60 && hunter.m_5448_() != null;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null) return;

        if (!isFleeing) {
            double yDiff = target.m_20186_() - hunter.m_20186_();
            // Bomber mode is re-evaluated here, with the target more than 4 blocks below.
            isBomberMode = yDiff < -4.0;

            // 1. TNT Placement Logic
            BlockPos placePos = hunter.m_20183_();
            
            if (isBomberMode) {
                // For Bombing: place one block ahead in the facing direction
                placePos = placePos.m_121945_(hunter.m_6350_());
            } else {
                // For Upward: find the target's block and validate it
                BlockPos targetPillarPos = BlockPos.m_274561_(target.m_20185_(), hunter.m_20186_(), target.m_20189_());
                // The spot at the target's x/z and the hunter's height is used only if m_280296_
                // holds there and it lies within 3 blocks of the hunter; the TNT then goes one
                // step in the m_122424_ direction of the hunter's facing.
                if (hunter.m_9236_().m_8055_(targetPillarPos).m_280296_() && targetPillarPos.m_123314_(hunter.m_20183_(), 3.0)) {
                    placePos = targetPillarPos.m_121945_(hunter.m_6350_().m_122424_());
                }
            }

            // Fallback validation for placePos
            BlockState placeState = hunter.m_9236_().m_8055_(placePos);
            // If the chosen spot is neither air nor passes m_247087_, the hunter's own block is
            // used instead.
            if (!placeState.m_247087_() && !placeState.m_60795_()) {
                placePos = hunter.m_20183_();
            }

            // Final validation - the spot must be replaceable or air
            BlockState finalPlaceState = hunter.m_9236_().m_8055_(placePos);
            if (!finalPlaceState.m_247087_() && !finalPlaceState.m_60795_()) {
                // With isFleeing still false, this makes the continue check fail, so the goal ends
                // without placing anything.
                fleeTicks = 60; // Abort if we can't find a spot
            } else {
                this.tntPlacePos = placePos.m_7949_();
                hunter.m_6674_(InteractionHand.MAIN_HAND);
                hunter.m_9236_().m_6263_(null, hunter.m_20185_(), hunter.m_20186_(), hunter.m_20189_(), SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
                
                // The TNT is centered on the block in x and z, at the block's base height.
                PrimedTnt primedTnt = new PrimedTnt(hunter.m_9236_(), placePos.m_123341_() + 0.5, placePos.m_123342_(), placePos.m_123343_() + 0.5, hunter);
                primedTnt.m_32085_(60);
                hunter.m_9236_().m_7967_(primedTnt);

                if (!hunter.isNightmareActive) {
                    // Only the first required item is used up, and only outside nightmare mode.
                    hunter.consumeOneItem(Items.f_41996_);
                }

                hunter.tntCooldown = 200;
                
                // 2. Flee direction away from the TNT
                double dX = hunter.m_20185_() - (placePos.m_123341_() + 0.5);
                double dZ = hunter.m_20189_() - (placePos.m_123343_() + 0.5);
                double xzLen = Math.sqrt(dX * dX + dZ * dZ);
                // The flee direction runs from the TNT's center to the hunter, flattened to x and
                // z; if the hunter is within 0.1 of that center, a direction built from m_146908_
                // is used instead.
                Vec3 escapeDir = (xzLen > 0.1) ? new Vec3(dX / xzLen, 0.0, dZ / xzLen) : Vec3.m_82498_(0.0F, hunter.m_146908_()).m_82541_();
                
                // For example, a hunter 1 block east of the TNT center in upward mode gets a flee
                // point 8 blocks further east; bomber mode uses 3.
                double distanceMultiplier = isBomberMode ? 3.0 : 8.0;
                this.escapePos = hunter.m_20182_().m_82549_(escapeDir.m_82490_(distanceMultiplier));
                this.isFleeing = true;
                hunter.sayLocalized("tnt_placed");
            }
        } else {
            // 3. Evasive Running
            if (this.escapePos != null && fleeTicks < 53) {
                // The path is refreshed every tick for the first 53 flee ticks, using the hunter's
                // current height.
                hunter.m_21573_().m_26519_(escapePos.f_82479_, hunter.m_20186_(), escapePos.f_82481_, 1.5);
            }

            // Flee ticks 53 to 59 stop re-pathing; if a shield is held, a copy goes to the offhand
            // and the hunter faces the TNT.
            if (fleeTicks >= 53) {
                // Look at the placed TNT block and defend
                if (tntPlacePos != null) {
                    ItemStack shield = hunter.findInInventory(Items.f_42740_);
                    if (!shield.m_41619_()) {
                        hunter.m_8061_(EquipmentSlot.OFFHAND, shield.m_41777_());
                        hunter.m_21563_().m_24950_(tntPlacePos.m_123341_() + 0.5, tntPlacePos.m_123342_(), tntPlacePos.m_123343_() + 0.5, 180f, 180f);
                        hunter.m_6672_(InteractionHand.OFF_HAND);
                    }
                }
            }
            // The counter rises after the checks, so the first flee tick sees 0.
            fleeTicks++;
        }
    }

    @Override
    public void m_8041_() {
        isFleeing = false;
        hunter.m_5810_();
        hunter.m_21573_().m_26573_();
        // Only a shield in the offhand is removed.
        if (hunter.m_6844_(EquipmentSlot.OFFHAND).m_150930_(Items.f_42740_)) {
            hunter.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
    }
}
