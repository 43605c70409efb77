package com.jaldanor.crazyspidran.core;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles event subscriptions and logic for the mod's Hunter entities.
 *
 * <p>This class subscribes to Forge events to manage Hunter entities and related
 * systems such as teleportation and resource management.</p>
 *
 * <p>Key features:</p>
 * <ul>
 *     <li><strong>Active Hunter Tracking:</strong> Uses a thread-safe list to maintain
 *     references to all spawned Hunters, ensuring proper management during unloads
 *     and deaths.</li>
 *     <li><strong>Server Tick Logic:</strong> Periodically checks Hunter status,
 *     recreates unloaded Hunters near their target when the teleport leash is enabled,
 *     manages cross-dimension teleportation, refreshes resources, and enforces
 *     teleport mechanics based on player distance and leash timers.</li>
 *     <li><strong>Death Handling:</strong> Cleans up Hunter data on death and stops
 *     the hunt with victory messages when the hunted player dies.</li>
 *     <li><strong>Safe Spawning & Teleportation:</strong> Finds safe spawn positions
 *     for Hunters based on dimension (e.g., cave floors in Nether, end island surfaces
 *     in End).</li>
 *     <li><strong>Resource Management:</strong> Periodically replenishes Hunter inventory
 *     with items and blocks.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = CrazySpeedrun.MODID)
public class ModEvents {

    /**
     * Shared source for spawn and teleport offsets and the spawn yaw.
     */
    private static final Random RANDOM = new Random();
    /**
     * Per-hunter count of game ticks spent between 120 and 200 blocks from its target, keyed by
     * hunter UUID.
     */
    private static final Map<UUID, Integer> farAwayTicks = new HashMap<>();
    /**
     * Copy-on-write so hunters can be removed from inside the loops that iterate over this list
     * without a concurrent-modification error.
     */
    public static final List<HunterEntity> ACTIVE_HUNTERS = new CopyOnWriteArrayList<>();

    /**
     * Guards against duplicates, since a hunter may be registered again after a dimension change
     * or recreation.
     */
    public static void registerHunter(HunterEntity hunter) {
        if (!ACTIVE_HUNTERS.contains(hunter)) {
            ACTIVE_HUNTERS.add(hunter);
        }
    }

    /**
     * Subscribes the ServerTickEvent
     *
     * @param event subscribed server tick event
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per second: only at the end phase of every 20th server tick, and only while a
        // hunt is active.
        if (event.phase != TickEvent.Phase.END || event.getServer().m_129921_() % 20 != 0 || !CrazySpeedrun.isHuntActive) return;

        for (HunterEntity hunter : ACTIVE_HUNTERS) {

            // === UNLOAD/REMOVED HANDLING ===
            if (hunter.m_213877_()) {
                Entity.RemovalReason reason = hunter.m_146911_();
                // Only hunters unloaded with their chunk or player are rebuilt; killed or
                // discarded hunters are just dropped from the list.
                if ((reason == Entity.RemovalReason.UNLOADED_TO_CHUNK || reason == Entity.RemovalReason.UNLOADED_WITH_PLAYER)) {
                    if (CrazySpeedrun.enableTeleportLeash && hunter.targetPlayerUUID != null) {
                        ServerPlayer player = event.getServer().m_6846_().m_11259_(hunter.targetPlayerUUID);
                        if (player != null && player.m_6084_() && !player.m_7500_() && !player.m_5833_()) {
                            recreateUnloadedHunter(hunter, player);
                        }
                    }
                }
                // The old entity is always dropped from tracking; a recreated hunter is added as a
                // new entry.
                ACTIVE_HUNTERS.remove(hunter);
                continue;
            }

            if (!hunter.m_6084_()) {
                ACTIVE_HUNTERS.remove(hunter);
                continue;
            }

            if (hunter.targetPlayerUUID == null) continue;

            ServerPlayer player = event.getServer().m_6846_().m_11259_(hunter.targetPlayerUUID);
            if (player == null || player.m_7500_() || player.m_5833_() || !player.m_6084_()) continue;

            ServerLevel playerLevel = player.m_284548_();

            // A hunter in another dimension is moved to the player's dimension instead of being
            // processed for distance this cycle.
            if (hunter.m_9236_().m_46472_() != playerLevel.m_46472_()) {
                teleportHunterToLevel(hunter, playerLevel, player);
                continue;
            }

            // This block runs every 20 ticks, so exactly one check falls in the first 20 ticks of
            // each 200 of the hunter's own age, whatever tick it was spawned on.
            if (hunter.f_19797_ % 200 < 20) {
                refreshResources(hunter);
            }

            // Terminator hunters and a disabled leash skip the distance-based teleport entirely.
            if (hunter.isTerminatorActive || !CrazySpeedrun.enableTeleportLeash) continue;

            double dist = hunter.m_20270_(player);

            // Beyond 200 blocks the hunter is teleported at once; between 120 and 200 it waits.
            if (dist > 200) {
                executeTeleport(player, hunter, playerLevel);
                farAwayTicks.remove(hunter.m_20148_());
            } else if (dist > 120) {
                // Adds 20 per check because each check is 20 ticks apart; reaching 60 means three
                // consecutive seconds in the 120–200 band.
                int ticks = farAwayTicks.getOrDefault(hunter.m_20148_(), 0) + 20;
                farAwayTicks.put(hunter.m_20148_(), ticks);
                if (ticks >= 60) {
                    executeTeleport(player, hunter, playerLevel);
                    farAwayTicks.remove(hunter.m_20148_());
                }
            } else {
                // Coming back within 120 blocks resets the waiting time.
                farAwayTicks.remove(hunter.m_20148_());
            }
        }
    }

    /**
     * Recreates an unloaded Hunter entity near a player in the player's level.
     *
     * @param oldHunter the hunter entity which unloaded
     * @param player the target player which is hunted
     */
    private static void recreateUnloadedHunter(HunterEntity oldHunter, ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Random offset of -10..9 blocks on X and Z around the player.
        BlockPos spawnPos = getSafeSpawnPos(level, player.m_20183_().m_7918_(RANDOM.nextInt(20) - 10, 0, RANDOM.nextInt(20) - 10));

        // Falls back to the player's own position when no safe spot was found.
        if (spawnPos == null) {
            spawnPos = player.m_20183_();
        }

        HunterEntity newHunter = ModEntities.HUNTER.get().m_20615_(level);
        if (newHunter != null) {
            newHunter.isNightmareActive = oldHunter.isNightmareActive;
            newHunter.isTerminatorActive = oldHunter.isTerminatorActive;

            if (oldHunter.m_8077_()) newHunter.m_6593_(oldHunter.m_7770_());

            // The inventory is emptied first so only copies of the old hunter's non-empty slots
            // end up in it.
            newHunter.inventory.m_6211_();
            for (int i = 0; i < oldHunter.inventory.m_6643_(); i++) {
                ItemStack stack = oldHunter.inventory.m_8020_(i);
                if (!stack.m_41619_()) newHunter.inventory.m_6836_(i, stack.m_41777_());
            }

            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Equipment is copied so the recreated hunter does not share item stacks with the
                // old entity.
                newHunter.m_8061_(slot, oldHunter.m_6844_(slot).m_41777_());
            }

            // Centred on the block with a random facing.
            newHunter.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, RANDOM.nextFloat() * 360f, 0f);
            newHunter.m_6710_(player);
            newHunter.targetPlayerUUID = player.m_20148_();

            level.m_7967_(newHunter);
            // Added explicitly because the old entry is removed from the tracking list by the
            // caller.
            registerHunter(newHunter);

            level.m_5594_(null, spawnPos, SoundEvents.f_11852_, SoundSource.HOSTILE, 1f, 1f);
            newHunter.sayLocalized("teleport");
        }
    }

    /**
     * Teleports the hunter from its dimension to the player's dimension.
     *
     * @param hunter which shall be teleported
     * @param targetLevel the target level where to teleport the hunter to
     * @param player the player the hunter is placed near
     */
    private static void teleportHunterToLevel(HunterEntity hunter, ServerLevel targetLevel, ServerPlayer player) {
        final BlockPos spawnPos = getSafeSpawnPos(targetLevel, player.m_20183_());
        // With no safe position the hunter stays in its dimension and the move is retried on a
        // later cycle.
        if (spawnPos == null) return;

        hunter.changeDimension(targetLevel, new ITeleporter() {
            @Override
            public Entity placeEntity(Entity entity, ServerLevel originLevel, ServerLevel destLevel, float yaw, Function<Boolean, Entity> baseResult) {
                // False skips the default portal placement; the entity is positioned manually on
                // the next line.
                Entity teleported = baseResult.apply(false);
                teleported.m_6021_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                // The entity after a dimension change may be a new object, so the target and
                // tracking are reapplied to it.
                if (teleported instanceof HunterEntity h) {
                    h.m_6710_(player);
                    h.targetPlayerUUID = player.m_20148_();
                    registerHunter(h);
                }
                return teleported;
            }
        });
    }

    /**
     * Teleports the hunter to a new position around the player.
     *
     * <p><strong>Attention:</strong> This function is called automatically via the onServerTick,
     * and when the player respawns or changes dimension </p>
     *
     * @param player target player to which the hunter shall be teleported.
     * @param hunter the hunter which shall be teleported
     * @param level the level where to teleport the hunter to
     */
    public static void executeTeleport(ServerPlayer player, HunterEntity hunter, ServerLevel level) {
        // Random offset of -15..14 blocks on X and Z around the player.
        BlockPos pos = getSafeSpawnPos(level, player.m_20183_().m_7918_(RANDOM.nextInt(30) - 15, 0, RANDOM.nextInt(30) - 15));

        if (pos == null) return;

        hunter.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_5594_(null, pos, SoundEvents.f_11852_, SoundSource.HOSTILE, 1f, 1f);
        hunter.m_6710_(player);
        hunter.sayLocalized("teleport");
    }

    /**
     * Returns a safe spawn position in the level near the base position.
     *
     * @param level Level where to find the safe spawn position
     * @param basePos base position which to search around
     * @return a safe spawn position, or null if none was found
     */
    private static BlockPos getSafeSpawnPos(ServerLevel level, BlockPos basePos) {
        // === NETHER FLOOR PROTECTION (SEARCHES BELOW Y=120) ===
        if (level.m_46472_() == Level.f_46429_) {
            // In the Nether the heightmap surface is the roof, so a cave floor near the start
            // height is searched instead.
            return findCaveFloor(level, basePos);
        }

        // === END ISLAND PROTECTION ===
        if (level.m_46472_() == Level.f_46430_) {
            return findEndIslandFloor(level, basePos);
        }

        // Standard surface spawn
        BlockPos surface = level.m_5452_(Heightmap.Types.WORLD_SURFACE, basePos);
        // A surface at or below the minimum build height means there is no ground in that column,
        // so null is returned.
        return surface.m_123342_() > level.m_141937_() ? surface.m_7494_() : null;
    }

    /**
     * Finds the highest solid block of the end island between y 80 and 30.
     *
     * @param level level where to place the hunter
     * @param start starting position
     * @return Block position where the hunter shall be placed on, or null if none was found
     */
    private static BlockPos findEndIslandFloor(ServerLevel level, BlockPos start) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(start.m_123341_(), 80, start.m_123343_());
        // Scans from y 80 down to 31; a column with no solid block there, such as over the void,
        // yields null.
        for (int y = 80; y > 30; y--) {
            mutable.m_142448_(y);
            if (level.m_8055_(mutable).m_280296_()) {
                // Returns the block above the first solid one, as an immutable copy.
                return mutable.m_7494_().m_7949_();
            }
        }
        return null;
    }

    /**
     * Finds a safe spot on the cave floor
     *
     * @param level level where to place the hunter
     * @param start starting position
     * @return Block position where the hunter shall be placed on, or null if none was found
     */
    private static BlockPos findCaveFloor(ServerLevel level, BlockPos start) {
        // Abwechselnd oberhalb und unterhalb der Startposition entlang des Y-Levels suchen
        BlockPos.MutableBlockPos mutable = start.m_122032_();
        int maxNetherY = 120; // Obergrenze der Suche

        for (int i = 0; i < 30; i++) {
            // Alternates around the start height: offsets 0, -1, +2, -3, +4 … up to -29.
            int targetY = start.m_123342_() + (i % 2 == 0 ? i : -i);
            // Heights at or above 120 or at or below the minimum build height are skipped.
            if (targetY >= maxNetherY || targetY <= level.m_141937_()) continue;

            mutable.m_142448_(targetY);
            // Wir suchen: Boden (solide) bei y-1, Luft bei y, Luft bei y+1
            if (level.m_8055_(mutable.m_7495_()).m_280296_() &&
                level.m_46859_(mutable) &&
                level.m_46859_(mutable.m_7494_())) {
                return mutable.m_7949_();
            }
        }
        // When no floor is found, the start itself is used only if it is air.
        return level.m_46859_(start) ? start : null;
    }

    /**
     * Refills the hunters inventory if missing items were detected.
     *
     * @param hunter hunter which shall be refilled
     */
    private static void refreshResources(HunterEntity hunter) {
        // Each item is topped up only when the count falls below its threshold, so the hunter is
        // never refilled every cycle.
        if (hunter.inventory.m_18947_(Items.f_42580_) < 10) hunter.inventory.m_19173_(new ItemStack(Items.f_42580_, 16));
        if (hunter.inventory.m_18947_(Items.f_42584_) < 4) hunter.inventory.m_19173_(new ItemStack(Items.f_42584_, 8));
        if (countBlocks(hunter) < 32) {
            // The refill block depends on the hunter's current dimension, with one type for the
            // Nether and another elsewhere.
            hunter.inventory.m_19173_(new ItemStack(hunter.m_9236_().m_46472_() == Level.f_46429_ ? Blocks.f_50134_ : Blocks.f_50493_, 64));
        }
    }

    /**
     * Returns the amount of building blocks the hunter has in its inventory
     *
     * @param hunter hunter which we want to check
     * @return amount of blocks in the hunters inventory
     */
    private static int countBlocks(HunterEntity hunter) {
        // Sum of the three counted block items; the refill triggers when this is below 32.
        return hunter.inventory.m_18947_(Items.f_42329_) + hunter.inventory.m_18947_(Items.f_42048_) + hunter.inventory.m_18947_(Items.f_42594_);
    }

    /**
     * Subscribed to the LivingDeathEvent.
     *
     * <p>Current Implementation: Remove the hunter from the tracking list and map</p>
     *
     * @param event the death event
     */
    @SubscribeEvent
    public static void onHunterDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof HunterEntity hunter) {
            farAwayTicks.remove(hunter.m_20148_());
            ACTIVE_HUNTERS.remove(hunter);
        }
    }

    /**
     * Subscribed to the LivingDeathEvent.
     *
     * <p>Current Implementation: Stop the Hunt when the hunted player died</p>
     *
     * @param event the death event
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID playerUuid = player.m_20148_();
            boolean wasRunner = false;

            for (HunterEntity hunter : ACTIVE_HUNTERS) {
                // A player counts as hunted if either a hunter's stored target UUID or its current
                // attack target is this player.
                if (playerUuid.equals(hunter.targetPlayerUUID) || hunter.m_5448_() == player) {
                    hunter.sayLocalized("victory");
                    wasRunner = true;
                }
            }

            // Only the first hunted-player death during an active hunt ends it; later deaths find
            // the flag already cleared.
            if (wasRunner && CrazySpeedrun.isHuntActive) {
                CrazySpeedrun.isHuntActive = false;
                CrazySpeedrun.freezeBar.m_8321_(false);
                CrazySpeedrun.freezeBar.m_7706_();
                CrazySpeedrun.progressionBar.m_8321_(false);
                CrazySpeedrun.progressionBar.m_7706_();
                CrazySpeedrun.deadHunters.clear();
                CrazySpeedrun.hunterRespawnTimers.clear();

                if (player.f_8924_ != null) {
                    for (ServerLevel level : player.f_8924_.m_129785_()) {
                        // A copy, since a discarded hunter leaves the live entity store at once.
                        for (Entity entity : java.util.stream.StreamSupport.stream(level.m_8583_().spliterator(), false).toList()) {
                            // Removes every loaded hunter in all dimensions, including any not in
                            // the tracking list.
                            if (entity instanceof HunterEntity hunter) hunter.m_146870_();
                        }
                    }
                }
                ACTIVE_HUNTERS.clear();
                farAwayTicks.clear();
                // Broadcasts the stop message to all players as a system message.
                player.f_8924_.m_6846_().m_240416_(Component.m_237115_("manhunt.command.stopped"), false);
            }
        }
    }

}
