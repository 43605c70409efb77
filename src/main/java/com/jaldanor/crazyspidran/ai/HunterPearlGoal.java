package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Throws ender pearls to escape falls, lava and the void, or to close distance on the target. It
 * claims no goal flags.
 */
public class HunterPearlGoal extends Goal {

    private final HunterEntity hunter;

    public HunterPearlGoal(HunterEntity hunter) {
        this.hunter = hunter;
    }

    @Override
    public boolean m_8036_() {
        // --- FREEZE CHECK ---
        if (CrazySpeedrun.freezeTicks > 0) return false;

        // --- CONFIG CHECK: Obey the server toggles ---
        if (!CrazySpeedrun.enableHunterPearls) return false;

        // --- COOLDOWN CHECK ---
        if (this.hunter.pearlCooldown > 0) return false;

        // --- INVENTORY CHECK: Don't try if we have no pearls ---
        if (this.hunter.findInInventory(Items.f_42584_).m_41619_()) return false;

        // --- EMERGENCY CHECK 1: Fall Damage ---
        // If we have fallen more than 8 blocks and aren't gliding, throw immediately!
        boolean isFallingLethal = this.hunter.f_19789_ > 8.0F && !this.hunter.m_21255_();

        // --- EMERGENCY CHECK 2: Lava Trap ---
        // If we are inside lava in the Nether, panic throw!
        boolean isLavaTrapped = this.hunter.m_20077_() && this.hunter.m_9236_().m_46472_() == Level.f_46429_;

        // --- EMERGENCY CHECK 3: Void Fall ---
        // If we are falling into the void of the End, throw immediately!
        boolean isVoidDropping = this.hunter.m_20186_() < 0 && this.hunter.m_9236_().m_46472_() == Level.f_46430_;

        // --- TACTICAL EMERGENCIES CHECK ---
        if (isFallingLethal || isLavaTrapped || isVoidDropping) {
            // Emergencies skip the target check, so m_8056_ may run with no target and fall back
            // to the blind throw.
            return true;
        }

        // --- PURSUIT CHECK: Tactical Vertical Gap Closing ---
        LivingEntity target = this.hunter.m_5448_();
        // Not while the hunter is using an item, so a pearl never interrupts drinking.
        if (target != null && target.m_6084_() && !this.hunter.m_6117_()) {
            double distSq = this.hunter.m_20280_(target);

            // 1. Calculate the vertical Y-axis difference
            double yDiff = target.m_20186_() - this.hunter.m_20186_();

            // 2. Height Gap Check: If the player is more than 4 blocks above us, throw a pearl!
            boolean needsPearl = yDiff > 4.0D;

            // 3. Ambush Check: If at a tactical tracking range (15 to 45 blocks away)
            if (!needsPearl && distSq > 225.0D && distSq < 2025.0D) {
                // 225 and 2025 are squared distances, so between 15 and 45 blocks.
                needsPearl = true;
            }

            return needsPearl;
        }

        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = this.hunter.m_5448_();
        Level level = this.hunter.m_9236_();

        // --- BLIND-THROW ESCAPE ---
        // Without a target, throw the pearl in our current facing direction.
        if (target == null && this.hunter.pearlCooldown <= 0) {
            executeEmergencyBlindThrow();
            return;
        }

        // Only reached when there is no target and the cooldown is positive, which canUse already
        // rules out.
        if (target == null) return;

        // --- EMERGENCY CHECK: How do we fly? ---
        // In an emergency we skip target leading and use a steeper arc.
        boolean isEmergency = this.hunter.f_19789_ > 8.0F ||
                this.hunter.m_20077_() ||
                (this.hunter.m_20186_() < 0 && level.m_46472_() == Level.f_46430_);

        // --- CALCULATE TRAJECTORY ---
        double dX = target.m_20185_() - this.hunter.m_20185_();
        // Aims at one third of the target's height rather than its feet.
        double dY = target.m_20227_(1.0D / 3.0D) - this.hunter.m_20186_();
        double dZ = target.m_20189_() - this.hunter.m_20189_();
        double horizDist = Math.sqrt(dX * dX + dZ * dZ);

        // --- LEADING TARGET LOGIC ---
        if (!isEmergency && horizDist > 0.1D) {
            Vec3 targetVelocity = target.m_20184_();
            // Lead the target by its velocity over the estimated flight time
            double approximateFlightTime = horizDist / 1.5D;

            dX += targetVelocity.f_82479_ * approximateFlightTime * 1.2D;
            dZ += targetVelocity.f_82481_ * approximateFlightTime * 1.2D;
            horizDist = Math.sqrt(dX * dX + dZ * dZ);
        }

        // --- SNAP MODEL ROTATION INSTANTLY ---
        float yaw = (float) (Math.atan2(dZ, dX) * (180D / Math.PI)) - 90.0F;
        // Yaw is offset by -90 to convert from atan2 angles to Minecraft yaw; pitch is negative
        // because looking up is a negative pitch.
        float pitch = (float) -(Math.atan2(dY, horizDist) * (180D / Math.PI));

        this.hunter.m_146922_(yaw);
        this.hunter.m_5616_(yaw);
        this.hunter.m_146926_(pitch);

        // --- INVOKE ENDERPEARL ARC ---
        double arcModifier = 0.2D; // Standard arcing curve

        // A larger modifier adds more upward lift: at 20 blocks, 0.4 adds 8 to dY where 0.2 adds
        // 4.
        if (isEmergency) {
            arcModifier = 0.4D; // Throw high to safety
        } else if (dY > 10) {
            arcModifier = 0.05D; // Flatter flight for high targets
        }

        // Spawn the ender pearl projectile pointing at target
        ThrownEnderpearl pearl = new ThrownEnderpearl(level, this.hunter);
        pearl.m_37446_(new ItemStack(Items.f_42584_));
        // The pearl is given a stack only for its look; the real inventory is debited separately
        // below.
        pearl.m_6686_(dX, dY + horizDist * arcModifier, dZ, 1.5F, 1.0F);
        level.m_7967_(pearl);

        // Swing hand and play the throw sound
        this.hunter.m_6674_(InteractionHand.MAIN_HAND);
        level.m_6263_(null, this.hunter.m_20185_(), this.hunter.m_20186_(), this.hunter.m_20189_(),
                SoundEvents.f_11857_, SoundSource.NEUTRAL, 1.0F,
                0.4F / (this.hunter.m_217043_().m_188501_() * 0.4F + 0.8F));

        // Consume item if not in Nightmare
        if (!this.hunter.isNightmareActive) {
            // In Nightmare, throws cost nothing, so the cooldown alone limits them.
            this.hunter.consumeOneItem(Items.f_42584_);
        }

        // Voice Bark (unless in panic mode)
        if (!isEmergency && this.hunter.m_217043_().m_188501_() < 0.3F) {
            this.hunter.sayLocalized("pearl");
        }

        // Set cooldown: 7 seconds in the Nether, 5 seconds elsewhere
        int baseCooldown = (level.m_46472_() == Level.f_46429_) ? 140 : 100;
        // 60, 100 and 140 ticks are 3, 5 and 7 seconds.
        this.hunter.pearlCooldown = isEmergency ? 60 : baseCooldown; // 3 second emergency cooldown
    }

    private void executeEmergencyBlindThrow() {
        Level level = this.hunter.m_9236_();
        Vec3 lookVec = this.hunter.m_20252_(1.0F);

        double dX = lookVec.f_82479_;
        // The fixed 0.5 upward part is mixed with the horizontal look direction, so it lifts the
        // aim no matter what the pitch is.
        double dY = 0.5D; // Throw slightly upward
        double dZ = lookVec.f_82481_;

        // Spawn ender pearl in facing direction
        ThrownEnderpearl pearl = new ThrownEnderpearl(level, this.hunter);
        pearl.m_37446_(new ItemStack(Items.f_42584_));
        pearl.m_6686_(dX, dY, dZ, 1.5F, 1.0F);
        level.m_7967_(pearl);

        // Swing animation and sound
        this.hunter.m_6674_(InteractionHand.MAIN_HAND);
        level.m_6263_(null, this.hunter.m_20185_(), this.hunter.m_20186_(), this.hunter.m_20189_(),
                SoundEvents.f_11857_, SoundSource.NEUTRAL, 1.0F, 1.0F);

        // Consume item if not in Nightmare
        if (!this.hunter.isNightmareActive) {
            this.hunter.consumeOneItem(Items.f_42584_);
        }

        // Set short tactical reload cooldown
        this.hunter.pearlCooldown = 60;
    }
}
