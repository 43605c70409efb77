/*
 * Runs a manhunt game mode on the server. The constructor registers entities, packets and
 * listeners, and the event handlers then act only while isHuntActive is true. Static fields hold
 * the shared state: difficulty, timers, boss bars and the dead-hunter queue. Death handlers write
 * wall-clock unlock times that pullHuntersToPlayer and onServerTick read. While freezeTicks is
 * positive the tick handler only counts it down and processes respawns; after that,
 * huntActiveTicks advances and drives the progression bar and the gear upgrades at fixed tick
 * counts.
 */
package com.jaldanor.crazyspidran;

import com.jaldanor.crazyspidran.common.commands.ManhuntCommand;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.common.entity.MimicSheepEntity;
import com.jaldanor.crazyspidran.core.ModEntities;
import com.jaldanor.crazyspidran.core.ModEvents;
import com.jaldanor.crazyspidran.network.ModMessages;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CrazySpeedrun.MODID)
public class CrazySpeedrun {
    public static final String MODID = "crazyspidran";
    private static final Logger LOGGER = LogManager.getLogger();

    // Game Settings
    public static int huntersEasy = 1;
    public static int huntersNormal = 2;
    public static int huntersHard = 3;
    public static int huntersNightmare = 10;

    /**
     * Every event handler here returns early when this is false, except attribute creation and
     * command registration.
     */
    public static boolean isHuntActive = false;
    /**
     * Compared against "easy", "normal", "hard", "nightmare" and "terminator"; any other value
     * leaves maxLevel at 0 in the upgrade logic.
     */
    public static String currentDifficulty = "normal";

    public static int mimicSheepChance = 10;
    
    // --- Teleport Configs ---
    public static boolean enableTeleportLeash = true;
    public static int teleportDistance = 60; // Blöcke hinter dem Spieler

    // --- Respawn-System ---
    public static int respawnCooldown = 60; // in Sekunden

    // --- Hunter abilities ---
    public static boolean enableHunterPearls = true;
    public static boolean enableHunterTraps = true;

    // Speichert: UUID des Spielers -> Zeitstempel, ab wann Hunter wieder zu ihm gezogen werden
    public static Map<java.util.UUID, Long> hunterRespawnTimers = new java.util.HashMap<>();

    /**
     * Queue entry for a killed hunter: the player it hunted, the wall-clock millisecond time after
     * which onServerTick may respawn it, and whether it was in nightmare mode so the respawn can
     * restore that.
     */
    public static class DeadHunter {
        public java.util.UUID targetUUID;
        public long respawnTime;
        public boolean isNightmare;

        public DeadHunter(java.util.UUID targetUUID, long respawnTime, boolean isNightmare) {
            this.targetUUID = targetUUID;
            this.respawnTime = respawnTime;
            this.isNightmare = isNightmare;
        }
    }

    /**
     * Filled by onEntityDeath and drained by onServerTick through an iterator so entries can be
     * removed mid-scan; an entry is removed once due even if respawnHunter returned without
     * spawning.
     */
    public static java.util.List<DeadHunter> deadHunters = new java.util.ArrayList<>();

    // --- Progress & Freeze Timer ---
    public static int huntActiveTicks = 0;
    /**
     * Starts at 0 and is raised to 1 or 2 only by tryUpgradeGear; updateProgressionBar compares it
     * with the difficulty's maxLevel.
     */
    public static int currentHunterGearLevel = 0;
    /**
     * 20 ticks per second gives 18000 ticks here and 36000 for netherite; both are compared with
     * huntActiveTicks, which does not advance during the freeze, so they count from the freeze's
     * end.
     */
    public static final int DIAMOND_UPGRADE_TICKS = 20 * 60 * 15; // 15 Minuten Spielzeit
    public static final int NETHERITE_UPGRADE_TICKS = 20 * 60 * 30; // 30 Minuten Spielzeit

    // Boss Bars
    public static ServerBossEvent freezeBar = new ServerBossEvent(
            Component.m_237115_("hunter.msg.freeze_bar"),
            BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * While positive, onServerTick decrements it each tick and skips progression; the bar divides
     * it by 200, so starting at 200 shows a full bar.
     */
    public static int freezeTicks = 0;

    /**
     * Title, colour and progress are rewritten once a second by updateProgressionBar; players are
     * added when the freeze ends and by the per-second check in onServerTick.
     */
    public static ServerBossEvent progressionBar = new ServerBossEvent(
            Component.m_237119_(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.NOTCHED_10);

    public CrazySpeedrun() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modEventBus);
        modEventBus.addListener(this::onAttributeCreate);
        
        MinecraftForge.EVENT_BUS.register(this);
        // Pakete registrieren
        ModMessages.register();
        
        LOGGER.info("Crazy Speedrun 1.9 Initialized - The Hunt Evolves...");
    }

    /**
     * Gives each of the two custom entity types an attribute set; the mimic sheep reuses the plain
     * Sheep builder.
     */
    private void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(ModEntities.HUNTER.get(), HunterEntity.createAttributes().m_22265_());
        event.put(ModEntities.MIMIC_SHEEP.get(), Sheep.m_29873_().m_22265_());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ManhuntCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_ || !isHuntActive) return;

        if (event.getEntity().m_6095_() == EntityType.f_20520_) {
            // Wenn das Schaf aus der Datei (Welt) geladen wird, NICHT in ein Mimic Sheep verwandeln!
            if (event.loadedFromDisk()) {
                return;
            }

            // On a hit, a mimic is spawned with the sheep's position and rotation and the event is
            // cancelled so the original sheep does not join; if creation returns null the sheep
            // joins unchanged.
            if (event.getLevel().m_213780_().m_188503_(100) < mimicSheepChance) {
                MimicSheepEntity mimic = ModEntities.MIMIC_SHEEP.get().m_20615_(event.getLevel());
                if (mimic != null) {
                    mimic.m_7678_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity().m_146908_(), event.getEntity().m_146909_());
                    event.getLevel().m_7967_(mimic);
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !isHuntActive) return;
        pullHuntersToPlayer((ServerPlayer) event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !isHuntActive) return;
        pullHuntersToPlayer((ServerPlayer) event.getEntity());
    }

    /**
     * Does nothing while the player's grace time from onEntityDeath is still ahead; once past, the
     * entry is removed so later calls skip the check. Example: respawnCooldown 60 and a death at t
     * ms give unlock t+60000, so a respawn at t+30000 pulls no hunters but a dimension change at
     * t+70000 does.
     */
    private void pullHuntersToPlayer(ServerPlayer player) {
        if (hunterRespawnTimers.containsKey(player.m_20148_())) {
            long unlockTime = hunterRespawnTimers.get(player.m_20148_());
            if (System.currentTimeMillis() < unlockTime) return;
            hunterRespawnTimers.remove(player.m_20148_());
        }

        // The scan is handed to execute rather than run inline, and it walks every loaded entity
        // in every level, matching hunters by targetPlayerUUID.
        player.f_8924_.execute(() -> {
            for (ServerLevel level : player.f_8924_.m_129785_()) {
                for (Entity entity : level.m_8583_()) {
                    if (entity instanceof HunterEntity hunter && player.m_20148_().equals(hunter.targetPlayerUUID)) {
                        // With the leash on, hunters in the player's level are brought near it at once;
                        // those in another level follow with the leash's dimension check.
                        if (enableTeleportLeash && level == player.m_284548_()) ModEvents.executeTeleport(player, hunter, level);
                        // Each matching hunter speaks here, including those that were not
                        // teleported.
                        hunter.sayLocalized("respawn");
                    }
                }
            }
        });
    }

    @SubscribeEvent
    public void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !isHuntActive) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            // The 1000L keeps the millisecond arithmetic in long; the stored time is read by
            // pullHuntersToPlayer.
            long graceTime = System.currentTimeMillis() + (respawnCooldown * 1000L);
            hunterRespawnTimers.put(player.m_20148_(), graceTime);
        }
        // Wenn ein Hunter stirbt, merken wir uns sein Ziel-Opfer und setzen die Uhr
        else if (event.getEntity() instanceof HunterEntity hunter) {
            // Hunters without a target are never queued, so they do not come back.
            if (hunter.targetPlayerUUID != null) {
                long unlockTime = System.currentTimeMillis() + (respawnCooldown * 1000L);
                deadHunters.add(new DeadHunter(hunter.targetPlayerUUID, unlockTime, hunter.isNightmareActive));
            }
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Acts once per tick in the END phase; the respawn queue is handled before the freeze
        // check, so hunters still respawn during a freeze.
        if (event.phase == TickEvent.Phase.END && isHuntActive) {

            // --- HUNTER-RESPAWN SYSTEM ---
            long now = System.currentTimeMillis();
            java.util.Iterator<DeadHunter> it = deadHunters.iterator();
            while (it.hasNext()) {
                DeadHunter dead = it.next();
                // Due times are compared with System.currentTimeMillis, not tick counts, so
                // respawn delay follows real time even if ticks run slow.
                if (now >= dead.respawnTime) {
                    respawnHunter(event.getServer(), dead);
                    it.remove();
                }
            }

            // Freeze/Progress Logic
            if (freezeTicks > 0) {
                freezeTicks--;
                // Example: 100 ticks left shows 100 / 200 = 0.5.
                freezeBar.m_142711_((float) freezeTicks / (20 * 10)); // Skaliert auf 10 Sekunden (200 Ticks)
                // On the tick the count reaches zero the freeze bar is hidden and cleared, and on
                // any difficulty but easy and terminator the progression bar is shown to every
                // online player.
                if (freezeTicks <= 0) {
                    freezeBar.m_8321_(false);
                    freezeBar.m_7706_(); // Entfernt die Boss Bar sauber bei allen Spielern

                    // Progression Bar erst NACH dem Einfrieren anzeigen!
                    if (!currentDifficulty.equals("easy") && !currentDifficulty.equals("terminator")) {
                        progressionBar.m_8321_(true);
                        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                            progressionBar.m_6543_(player);
                        }
                    }
                }
                // This return keeps huntActiveTicks still for the whole freeze.
                return;
            }

            huntActiveTicks++;

            // Progression Bar Update & Upgrades
            if (!currentDifficulty.equals("easy") && !currentDifficulty.equals("terminator")) {
                if (huntActiveTicks % 20 == 0) { // Einmal pro Sekunde
                    updateProgressionBar(event.getServer());
                    
                    // --- Failsafe, falls ein Spieler die Welt verlässt und wieder joint ---
                    for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                        // Re-adds online players missing from the bar, for example after they
                        // rejoined.
                        if (!progressionBar.m_8324_().contains(player)) {
                            progressionBar.m_6543_(player);
                        }
                    }
                }
                // Equality makes each upgrade fire on one tick only, at 18000 and at 36000;
                // tryUpgradeGear then drops a level above the difficulty's maximum.
                if (huntActiveTicks == DIAMOND_UPGRADE_TICKS) tryUpgradeGear(event.getServer(), 1);
                else if (huntActiveTicks == NETHERITE_UPGRADE_TICKS) tryUpgradeGear(event.getServer(), 2);
            }
        }
    }

    // Spawnt einen toten Hunter hinter seinem Ziel-Spieler neu
    private void respawnHunter(MinecraftServer server, DeadHunter dead) {
        // Findet den Spieler auch dann, wenn er gerade erst in eine neue Dimension (z.B. End) gewechselt ist
        ServerPlayer player = server.m_6846_().m_11259_(dead.targetUUID);
        // Returns without spawning when the player is not found or fails m_6084_; the caller still
        // removes the entry, so this hunter is not retried.
        if (player == null || !player.m_6084_()) return;

        ServerLevel level = player.m_284548_();
        HunterEntity hunter = ModEntities.HUNTER.get().m_20615_(level);
        if (hunter == null) return;

        // Positioniert ihn hinter dem Spieler
        float yaw = player.m_146908_() * ((float)Math.PI / 180F);
        double dirX = -Math.sin(yaw);
        double dirZ = Math.cos(yaw);
        double tx = player.m_20185_() - (dirX * teleportDistance);
        double ty = player.m_20186_();
        double tz = player.m_20189_() - (dirZ * teleportDistance);
        
        // The (int) cast truncates toward zero, so x = -0.5 becomes block 0, not -1.
        BlockPos safePos = new BlockPos((int)tx, (int)ty, (int)tz);
        // Climbs one block at a time until m_46859_ holds for the spot and the block above it,
        // stopping at m_151558_ even if no such spot was found.
        while (!level.m_46859_(safePos) || !level.m_46859_(safePos.m_7494_())) {
            safePos = safePos.m_7494_();
            if (safePos.m_123342_() >= level.m_151558_()) break;
        }

        // The +0.5 centres the hunter on the block's X and Z.
        hunter.m_7678_(safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5, 0, 0);
        hunter.m_6710_(player);   // Sofort aggro
        hunter.targetPlayerUUID = dead.targetUUID;

        // Schwierigkeitsgrad übertragen
        if (currentDifficulty.equals("terminator")) {
            hunter.isTerminatorActive = true;
            hunter.setNightmare(true);
        } else if (dead.isNightmare) {
            hunter.setNightmare(true);
        }

        hunter.m_6518_(level, level.m_6436_(hunter.m_20183_()), MobSpawnType.EVENT, null, null);
        // 40 ticks is two seconds at amplifier 255; the two false arguments mark it as not ambient
        // and not visible.
        hunter.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, false));
        level.m_7967_(hunter);

        hunter.sayLocalized("respawn");
    }

    /**
     * maxLevel is 1 for normal and hard and 2 for nightmare. Example at gear level 0 with
     * huntActiveTicks 9000: 9000 ticks left is 450 seconds, shown as "07:30", and progress is 1 -
     * 9000/18000 = 0.5, so the bar drains as the upgrade nears. At level 1, tick 27000 gives 1 -
     * 9000/18000 = 0.5 as well.
     */
    private void updateProgressionBar(MinecraftServer server) {
        int ticksLeft = 0;
        String stageName = "";
        float progress = 0.0f;
        int maxLevel = 0;

        // Wie viele Stufen muss man bis zum Maximum schaffen?
        if (currentDifficulty.equals("normal") || currentDifficulty.equals("hard")) maxLevel = 1;
        else if (currentDifficulty.equals("nightmare")) maxLevel = 2;

        // Wenn das Maximum bereits erreicht ist, Timer stoppen!
        if (currentHunterGearLevel >= maxLevel) {
            // At the maximum level the bar stays full and red with a fixed message, and no
            // countdown is shown.
            progressionBar.m_6456_(Component.m_237115_("hunter.msg.progression_max"));
            progressionBar.m_142711_(1.0f); // Balken bleibt voll
            progressionBar.m_6451_(BossEvent.BossBarColor.RED);
            return;
        }

        if (currentHunterGearLevel == 0) {
            ticksLeft = DIAMOND_UPGRADE_TICKS - huntActiveTicks;
            stageName = "II";
            progress = 1.0f - ((float) huntActiveTicks / DIAMOND_UPGRADE_TICKS);
        } else if (currentHunterGearLevel == 1) {
            ticksLeft = NETHERITE_UPGRADE_TICKS - huntActiveTicks;
            stageName = "III";
            progress = 1.0f - ((float) (huntActiveTicks - DIAMOND_UPGRADE_TICKS) / (NETHERITE_UPGRADE_TICKS - DIAMOND_UPGRADE_TICKS));
        }

        progressionBar.m_6451_(BossEvent.BossBarColor.YELLOW);
        // A negative ticksLeft is clamped to 0 before it is split into minutes and seconds.
        int secondsLeft = Math.max(0, ticksLeft / 20); // max verhindert Minuszahlen im Timer
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft % 60;
        String timeString = String.format("%02d:%02d", minutes, seconds);

        progressionBar.m_6456_(Component.m_237110_("hunter.msg.progression", stageName, timeString));
        progressionBar.m_142711_(progress);
    }

    /**
     * Sets the level, announces it, then applies it to every loaded hunter in every level.
     */
    private void tryUpgradeGear(MinecraftServer server, int targetLevel) {
        int maxLevel = 0;
        if (currentDifficulty.equals("normal") || currentDifficulty.equals("hard")) maxLevel = 1;
        else if (currentDifficulty.equals("nightmare")) maxLevel = 2;

        if (targetLevel > maxLevel) return; // Blockiert das Upgrade, falls der Level zu hoch ist (z.B. 2 bei Normal)

        currentHunterGearLevel = targetLevel;
        // Any target other than 1 uses the second message key.
        String msg = targetLevel == 1 ? "hunter.msg.upgrade_1" : "hunter.msg.upgrade_2";
        server.m_6846_().m_240416_(Component.m_237115_(msg), false);

        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof HunterEntity hunter) {
                    hunter.applyGearLevel(currentHunterGearLevel);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !isHuntActive) return;

        // The checks run in order, so fall damage takes precedence over the attacker, and the
        // first match picks the taunt; a hit that matches none gives no taunt.
        if (event.getEntity() instanceof ServerPlayer player) {
            Entity attacker = event.getSource().m_7639_();
            String foundKey = null;

            if (event.getSource().m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268671_)) {
                foundKey = "taunt.fall";
            } else if (attacker instanceof net.minecraft.world.entity.monster.Skeleton || event.getSource().m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268739_)) {
                foundKey = "taunt.skeleton";
            } else if (attacker instanceof net.minecraft.world.entity.monster.Zombie) {
                foundKey = "taunt.zombie";
            } else if (attacker instanceof net.minecraft.world.entity.monster.Creeper || event.getSource().m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268565_)) {
                foundKey = "taunt.creeper";
            } 

            if (foundKey != null) {
                // foundKey is reassigned above, so it cannot be captured by the lambda; this copy
                // is effectively final. Only the hunter with the lowest m_20280_ value among
                // living hunters of this player in the m_82400_(50.0D) box speaks.
                String finalKey = foundKey;
                // Nächsten lebenden Hunter dieses Spielers im Umkreis suchen
                player.m_284548_().m_45976_(HunterEntity.class, player.m_20191_().m_82400_(50.0D)).stream()
                        .filter(h -> h.m_6084_() && player.m_20148_().equals(h.targetPlayerUUID))
                        .min(java.util.Comparator.comparingDouble(h -> h.m_20280_(player)))
                        .ifPresent(h -> h.sayLocalized(finalKey));
            }
        }
    }
}
