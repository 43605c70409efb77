/*
 * Places a water block just above the ground while the hunter falls. m_8037_ scans for ground and
 * places the water. Setting placedWaterPos and zeroing f_19789_ both make m_8045_ false, so one
 * placement ends the goal.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class HunterWaterClutchGoal extends Goal {
    private final HunterEntity hunter;

    public HunterWaterClutchGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Falling fast after more than 4 blocks, outside ultra-warm dimensions, with a water bucket
        return hunter.f_19789_ > 4.0f && hunter.m_20184_().f_82480_ < -0.6 && 
               !hunter.m_9236_().m_6042_().f_63857_() && !hunter.findInInventory(Items.f_42447_).m_41619_();
    }

    @Override
    public void m_8037_() {
        // While placedWaterPos is set, no second placement is tried.
        if (hunter.placedWaterPos != null) return;

        // 1. Look down and scan for solid ground
        hunter.m_21563_().m_24946_(hunter.m_20185_(), hunter.m_20186_() - 5, hunter.m_20189_());
        
        BlockPos myPos = hunter.m_20183_();
        BlockPos groundPos = null;
        // Only the four blocks below are scanned; with no ground that close nothing is placed, and
        // the next tick scans again from wherever the hunter now is.
        for (int i = 1; i <= 4; i++) {
            BlockPos checkPos = myPos.m_6625_(i);
            if (hunter.m_9236_().m_8055_(checkPos).m_280296_()) {
                groundPos = checkPos;
                break;
            }
        }

        if (groundPos != null) {
            // 2. Place water above ground
            net.minecraft.world.item.ItemStack water = hunter.findInInventory(Items.f_42447_);
            if (!water.m_41619_()) {
                BlockPos placePos = groundPos.m_7494_();
                if (hunter.m_9236_().m_46859_(placePos) || hunter.m_9236_().m_8055_(placePos).m_247087_()) {
                    hunter.m_9236_().m_46597_(placePos, Blocks.f_49990_.m_49966_());
                    hunter.placedWaterPos = placePos.m_7949_();
                    // The Items.f_42447_ stack found above is not consumed or swapped here.
                    hunter.waterPickupTimer = 8;
                    hunter.f_19789_ = 0; // Reset fall distance
                    hunter.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
                }
            }
        }
    }

    @Override
    public boolean m_8045_() {
        return hunter.f_19789_ > 4.0f && hunter.placedWaterPos == null;
    }
}
