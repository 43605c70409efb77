/*
 * Follows a player target into another dimension by teleporting after a wait. m_8036_ handles
 * three cases: with no target but a stored targetPlayerUUID, it looks the player up on a timer and
 * re-targets them; it clears a dead player target; and it starts only when the player's level key
 * differs from the hunter's. m_8056_ sets portalDelay to 100 and stops navigation. m_8037_ counts
 * it down and teleports on reaching zero, which also ends m_8045_.
 */
package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class HunterDimensionChaseGoal extends Goal {
    private final HunterEntity hunter;
    private int portalDelay = 0;

    public HunterDimensionChaseGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = hunter.m_5448_();

        if (target == null && hunter.targetPlayerUUID != null) {
            hunter.respawnCheckTimer++;// Only search for the player every few seconds

            // The timer must pass 60, so the lookup runs on the 61st call; m_8036_ still returns
            // false, and the chase can start on a later check once the target is set.
            if (hunter.respawnCheckTimer > 60) {
                hunter.respawnCheckTimer = 0;
                Player foundPlayer = hunter.findPlayerByUuid(hunter.targetPlayerUUID);
                if (foundPlayer != null && foundPlayer.m_6084_()) {
                    hunter.m_6710_(foundPlayer);
                }
            }
            return false;
        }

        if (target instanceof Player playerTarget) {
            if (!playerTarget.m_6084_()) {// If player is dead, clear target so we stop chasing
                hunter.m_6710_(null);
                return false;
            }

            // Starts only when the two level keys differ, meaning the player is in another
            // dimension.
            return playerTarget.m_9236_().m_46472_() != hunter.m_9236_().m_46472_();
        }

        return false;
    }

    @Override
    public void m_8056_() {
        portalDelay = 100; // ~5 seconds delay
        hunter.m_21573_().m_26573_();
        // A random float under 0.7, so about 70% of chases start with the line.
        if (hunter.m_217043_().m_188501_() < 0.7f) {
            hunter.sayLocalized("portal_chase");
        }
    }

    @Override
    public void m_8037_() {
        if (portalDelay > 0) {
            portalDelay--;
            if (portalDelay == 0) {
                // Teleport after delay
                LivingEntity target = hunter.m_5448_();
                if (target instanceof Player player) {
                    // 12.0 is passed to teleportToTarget along with the player; pearlCooldown is
                    // cleared right after.
                    hunter.teleportToTarget(player, 12.0);
                    hunter.pearlCooldown = 0; // Allow immediate teleport when dimension hopping
                }
            }
        }
    }

    @Override
    public boolean m_8045_() {
        return portalDelay > 0;
    }

    @Override
    public void m_8041_() {
        portalDelay = 0;
        hunter.equipBestWeapon(true);
    }
}
