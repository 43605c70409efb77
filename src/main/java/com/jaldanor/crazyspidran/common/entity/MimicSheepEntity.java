package com.jaldanor.crazyspidran.common.entity;

import com.jaldanor.crazyspidran.core.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * MimicSheepEntity - A special sheep that ambushes players.
 *
 * <p>This entity appears as a normal sheep. When a player gets close, interacts with it
 * or attacks it, the sheep transforms into a Hunter entity, catching the player off-guard.</p>
 *
 * <p>Key interactions:</p>
 * <ul>
 *     <li><strong>Proximity Detection:</strong> Transforms when a player is within 4
 *     blocks.</li>
 *     <li><strong>Right-Click Trigger:</strong> Players can accidentally trigger the
 *     transformation by attempting to interact with the sheep.</li>
 *     <li><strong>Attack Response:</strong> Transforms immediately when attacked by a
 *     player.</li>
 *     <li><strong>Transformation:</strong> Spawns a Hunter at the same position and
 *     orientation, then despawns itself.</li>
 * </ul>
 *
 * <p>Creative and spectator players never trigger the transformation.</p>
 *
 * <p><strong>Transformation Behavior:</strong></p>
 * <ul>
 *     <li>Emits particles and plays a sound on transformation.</li>
 *     <li>Spawned Hunter immediately targets and "leaps" toward the triggering player.</li>
 *     <li>Cannot transform multiple times due to transformation lock flag.</li>
 * </ul>
 */
public class MimicSheepEntity extends Sheep {
    // Flag to prevent multiple transformation triggers
    private boolean isTransforming = false;

    /**
     * Constructs a new MimicSheepEntity.
     *
     * @param type The entity type
     * @param level The world/level this entity exists in
     */
    public MimicSheepEntity(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs only on the server side and only until a transformation has started, so the
        // despawning sheep cannot spawn a second Hunter on the same tick.
        if (!this.m_9236_().f_46443_ && !this.isTransforming) {
            // Check for nearby players within 4 blocks
            Player nearestPlayer = this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 4.0, true);
            // A null result means no player within 4 blocks; creative and spectator players are
            // skipped by the search so they can watch without triggering the ambush.
            if (nearestPlayer != null && !nearestPlayer.m_7500_() && !nearestPlayer.m_5833_()) {
                this.transformIntoHunter(nearestPlayer);
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_ && !this.isTransforming) {
            if (!player.m_7500_() && !player.m_5833_()) {
                this.transformIntoHunter(player);
                // Reports success so the interaction is consumed and the vanilla sheep handling in
                // super (such as shearing or dyeing) does not run.
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.m_9236_().f_46443_ && !this.isTransforming) {
            if (source.m_7639_() instanceof Player player) {
                if (!player.m_7500_() && !player.m_5833_()) {
                    this.transformIntoHunter(player);
                    this.m_9236_().m_7605_(this, (byte)2); // Trigger damage animation
                    return true;
                }
            }
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Transforms this entity into a Hunter to attack the specified player.
     * Emits particles and sounds, creates the Hunter, and removes this entity.
     * Uses transformation flag to prevent duplicate executions.
     *
     * @param target The player that triggered the transformation
     */
    private void transformIntoHunter(Player target) {
        // Set before any work so later tick, interact or hurt calls during the same tick see the
        // lock and do nothing.
        this.isTransforming = true;
        Level level = this.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11850_, this.m_5720_(), 1.0F, 1.0F);
            serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 50, 0.5, 1.0, 0.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 20, 0.5, 1.0, 0.5, 0.1);

            HunterEntity hunter = ModEntities.HUNTER.get().m_20615_(serverLevel);
            if (hunter != null) {
                hunter.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                hunter.m_6518_(serverLevel, serverLevel.m_6436_(this.m_20183_()), MobSpawnType.EVENT, null, null);
                hunter.m_6710_(target);

                // Direction from sheep to player, normalised and scaled to 0.8; for example a
                // player 4 blocks due east gives a horizontal push of (0.8, 0).
                Vec3 leapVec = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.8);
                // Only the horizontal parts of the scaled vector are kept; the vertical push is
                // fixed at 0.35 so the Hunter hops upward regardless of height difference.
                hunter.m_20334_(leapVec.f_82479_, 0.35, leapVec.f_82481_);

                serverLevel.m_7967_(hunter);
                hunter.sayLocalized("mimic");
            }
            // The sheep is removed even if the Hunter could not be created, so a failed spawn
            // still ends the mimic.
            this.m_146870_();
        }
    }
}
