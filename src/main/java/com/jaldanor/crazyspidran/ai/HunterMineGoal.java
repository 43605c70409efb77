/*
 * Lets the hunter break a block in its way while chasing. m_8036_ tracks how long the hunter has
 * stood still while navigating and, when it is stuck or the target is near but m_148306_ fails,
 * asks findObstacle for a block. findObstacle tries the block two above the feet when the target
 * is higher, then the eye-level and foot-level cells one step toward where it wants to go. m_8037_
 * builds breakProgress each tick within 4.0 and shows crack stages, breaking the block at 1.0.
 * resetMining, shared by the tick and m_8041_, clears the crack, the progress and the tool.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HunterMineGoal extends Goal {
    private final HunterEntity hunter;
    private BlockPos targetBlock;
    private float breakProgress = 0;
    private int stuckTicks = 0;
    private Vec3 lastPos = Vec3.f_82478_;

    public HunterMineGoal(HunterEntity hunter) {
        this.hunter = hunter;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // Stuck detection
        if (hunter.m_21573_().m_26572_()) {
            if (hunter.m_20182_().m_82557_(lastPos) < 0.001)
                stuckTicks++;
            else
                stuckTicks = 0;
        } else
            stuckTicks = 0;
        lastPos = hunter.m_20182_();

        LivingEntity target = hunter.m_5448_();
        // A search happens when stuckTicks exceeds 20 even without a target, or when the target is
        // within 64.0 by m_20280_ and m_148306_ is false for it.
        if (stuckTicks <= 20 && (target == null || !(hunter.m_20280_(target) < 64.0)
                || hunter.m_21574_().m_148306_(target)))
            return false;

        // Try to find an obstacle to break
        targetBlock = findObstacle(target);
        return targetBlock != null;
    }

    private BlockPos findObstacle(LivingEntity target) {
        BlockPos myPos = hunter.m_20183_();
        // A target more than 2.0 above makes the block two above the feet the first choice,
        // opening a way upward.
        if (target != null && target.m_20186_() > hunter.m_20186_() + 2.0) {
            BlockPos ceiling = myPos.m_6630_(2);
            if (isMineable(ceiling))
                return ceiling;
        }

        Vec3 wantedPos = null;
        if (hunter.m_21566_().m_24995_())
            wantedPos = new Vec3(hunter.m_21566_().m_25000_(), hunter.m_21566_().m_25001_(),
                    hunter.m_21566_().m_25002_());
        else if (target != null)
            wantedPos = target.m_20182_();

        if (wantedPos != null) {
            Vec3 dirToMove = wantedPos.m_82546_(hunter.m_20182_()).m_82541_();
            // One step toward the wanted position at foot height; the cell above it is tried
            // first, then this one.
            BlockPos inFrontFoot = BlockPos.m_274561_(hunter.m_20185_() + dirToMove.f_82479_, hunter.m_20186_(),
                    hunter.m_20189_() + dirToMove.f_82481_);
            BlockPos inFrontEye = inFrontFoot.m_7494_();

            if (isMineable(inFrontEye))
                return inFrontEye;
            if (isMineable(inFrontFoot))
                return inFrontFoot;
        }

        return null;
    }

    private boolean isMineable(BlockPos pos) {
        BlockState state = hunter.m_9236_().m_8055_(pos);
        // Air and negative m_60800_ values are rejected, so only blocks with a non-negative
        // destroy value count.
        return !state.m_60795_() && state.m_60800_(hunter.m_9236_(), pos) >= 0;
    }

    @Override
    public void m_8056_() {
        stuckTicks = 0;
        hunter.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (targetBlock == null)
            return;

        hunter.m_21563_().m_24946_(targetBlock.m_123341_() + 0.5, targetBlock.m_123342_() + 0.5,
                targetBlock.m_123343_() + 0.5);

        if (hunter.m_20183_().m_123314_(targetBlock, 4.0)) {
            BlockState state = hunter.m_9236_().m_8055_(targetBlock);
            // Rechecked each tick because the block may have been removed or changed since it was
            // chosen.
            if (state.m_60795_() || state.m_60800_(hunter.m_9236_(), targetBlock) < 0) {
                resetMining();
                return;
            }

            // --- AUTO TOOL LOGIC ---
            hunter.autoTool(state);
            // Refreshed every mining tick to 5, keeping the tool chosen by autoTool in hand.
            hunter.toolLockTicks = 5; // Prevent switching weapons during mining

            float destroySpeed = state.m_60800_(hunter.m_9236_(), targetBlock);
            // A zero destroy value completes the break in this tick, which also avoids dividing by
            // zero below.
            if (destroySpeed == 0) {
                breakProgress = 1.0f;
            } else {
                float breakSpeed = hunter.m_21205_().m_41691_(state);
                // With breakSpeed 1.0 and destroySpeed 1.5, progress grows by 0.04 a tick, so the
                // block breaks after 25 ticks.
                breakProgress += (breakSpeed / destroySpeed) * 0.06f;
            }

            // Swings on every fourth tick count, only for the look of it.
            if (hunter.f_19797_ % 4 == 0)
                hunter.m_6674_(InteractionHand.MAIN_HAND);

            // Progress maps to stages 0 to 10; for example 0.45 becomes stage 4.
            int progressVisual = (int) (breakProgress * 10.0f);
            hunter.m_9236_().m_6801_(hunter.m_19879_(), targetBlock, progressVisual);

            if (breakProgress >= 1.0f) {
                hunter.m_9236_().m_46953_(targetBlock, true, hunter);
                resetMining();
            }
        } else {
            resetMining();
        }
    }

    private void resetMining() {
        // Stage -1 clears the crack shown on the block before the position is dropped.
        if (targetBlock != null)
            hunter.m_9236_().m_6801_(hunter.m_19879_(), targetBlock, -1);
        targetBlock = null;
        breakProgress = 0;
        hunter.equipBestWeapon(true); // Switch back when finished
    }

    @Override
    public void m_8041_() {
        resetMining();
    }

    @Override
    public boolean m_8045_() {
        // Continue mining while the target block is still mineable and within reach
        return targetBlock != null && isMineable(targetBlock) && hunter.m_20183_().m_123314_(targetBlock, 4.0);
    }
}
