/*
 * Digs one block at a time toward a target that is within 8.0 but fails the m_148306_ test.
 * m_8036_ samples every fifth tick and calls findBlockToMine, which stores the chosen block in
 * hunter.miningPos. m_8037_ builds up hunter.miningProgress on that block, breaks it at 1.0 and
 * picks the next. stopMining clears both fields and the crack display, and m_8041_ runs it when
 * the goal ends. Because miningPos lives on HunterEntity, a pending block keeps m_8036_ true even
 * without a target.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HunterTunnelGoal extends Goal {
    private final HunterEntity hunter;

    public HunterTunnelGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = hunter.m_5448_();
        if (target == null) return hunter.miningPos != null;

        // Tunnel towards a nearby target that cannot be seen
        if (hunter.f_19797_ % 5 == 0 && !hunter.m_21574_().m_148306_(target) && hunter.m_20270_(target) < 8.0) {
            return findBlockToMine(target);
        }

        return hunter.miningPos != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = hunter.m_5448_();
        // Continuing allows up to 12.0 while starting needs under 8.0, so the goal does not stop
        // as soon as the target drifts past the start range.
        return hunter.miningPos != null && target != null && target.m_6084_() && hunter.m_20270_(target) < 12.0;
    }

    private boolean findBlockToMine(LivingEntity target) {
        Vec3 dir = target.m_20182_().m_82546_(hunter.m_20182_()).m_82541_();
        // The y component is passed as 0, so only the horizontal heading picks the face; the
        // hunter mines the block beside its feet on that side, or the one above it.
        Direction face = Direction.m_122366_(dir.f_82479_, 0, dir.f_82481_);
        
        BlockPos footPos = hunter.m_20183_().m_121945_(face);
        BlockPos headPos = footPos.m_7494_();

        // Prioritize head, then feet
        if (isMinable(headPos)) {
            hunter.miningPos = headPos.m_7949_();
            return true;
        } else if (isMinable(footPos)) {
            hunter.miningPos = footPos.m_7949_();
            return true;
        }
        return false;
    }

    private boolean isMinable(BlockPos pos) {
        BlockState state = hunter.m_9236_().m_8055_(pos);
        // Blocks that pass m_60795_ or have a negative m_60800_ value are never chosen.
        return !state.m_60795_() && state.m_60800_(hunter.m_9236_(), pos) >= 0;
    }

    @Override
    public void m_8037_() {
        if (hunter.miningPos == null) return;

        BlockState state = hunter.m_9236_().m_8055_(hunter.miningPos);
        // The stored block may have changed since it was picked; in that case the next block is
        // looked up and progress restarts from 0.
        if (state.m_60795_() || state.m_60800_(hunter.m_9236_(), hunter.miningPos) < 0) {
            // Re-check if there's something new to mine while standing still
            LivingEntity target = hunter.m_5448_();
            if (target != null && findBlockToMine(target)) {
                hunter.miningProgress = 0;
            } else {
                stopMining();
            }
            return;
        }

        hunter.m_21573_().m_26573_(); // Stop moving while mining
        // autoTool runs before breakSpeed is read from m_21205_, so whatever it changes is in
        // place for this tick's progress.
        hunter.autoTool(state);
        
        // Progress logic based on tool efficiency
        float destroySpeed = state.m_60800_(hunter.m_9236_(), hunter.miningPos);
        float breakSpeed = hunter.m_21205_().m_41691_(state);
        
        // A destroySpeed of 0 breaks the block this tick; otherwise, for example, breakSpeed 1.0
        // over destroySpeed 1.5 adds 0.0333 per tick and reaches 1.0 after 30 ticks.
        if (destroySpeed == 0) {
            hunter.miningProgress = 1.0f;
        } else {
            // Tool speed relative to block hardness, scaled per tick
            hunter.miningProgress += (breakSpeed / destroySpeed) * 0.05f;
        }

        hunter.m_21563_().m_24946_(hunter.miningPos.m_123341_() + 0.5, hunter.miningPos.m_123342_() + 0.5, hunter.miningPos.m_123343_() + 0.5);
        
        // Swing arm every 4 ticks
        if (hunter.f_19797_ % 4 == 0) {
            hunter.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
        }
        
        // The stage is progress times 10, truncated, so 0.47 gives 4; stopMining later sends -1
        // for the same id and position.
        hunter.m_9236_().m_6801_(hunter.m_19879_(), hunter.miningPos, (int)(hunter.miningProgress * 10.0f));

        if (hunter.miningProgress >= 1.0f) {
            hunter.m_9236_().m_46953_(hunter.miningPos, true, hunter);
            hunter.miningProgress = 0;
            
            // Re-evaluate next block
            LivingEntity target = hunter.m_5448_();
            if (target != null && findBlockToMine(target)) {
                // Keep mining
            } else {
                // With no further block found, miningPos becomes null, which ends the goal through
                // m_8045_.
                stopMining();
            }
        }
    }

    private void stopMining() {
        if (hunter.miningPos != null) {
            hunter.m_9236_().m_6801_(hunter.m_19879_(), hunter.miningPos, -1);
        }
        hunter.miningPos = null;
        hunter.miningProgress = 0;
    }

    @Override
    public void m_8041_() {
        stopMining();
    }
}
