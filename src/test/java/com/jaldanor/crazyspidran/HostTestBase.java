/*
 * The mod's settings and hunt state live in static fields of CrazySpeedrun and ModEvents.
 * startGame resets each of them before Main.start builds the server and player, so no test sees
 * another test's changes. The helpers feed console lines, advance ticks, and read back hunters and
 * chat.
 */
package com.jaldanor.crazyspidran;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.core.ModEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;

/** Starts a fresh game in the stand-in host, with the mod's settings back at their defaults. */
public abstract class HostTestBase {
    protected MinecraftServer server;
    protected ServerPlayer player;

    /**
     * Tests may also call this directly to restart mid-test, as the trap test does on each loop
     * pass.
     */
    @BeforeEach
    void startGame() {
        CrazySpeedrun.isHuntActive = false;
        CrazySpeedrun.currentDifficulty = "normal";
        CrazySpeedrun.huntersEasy = 1;
        CrazySpeedrun.huntersNormal = 2;
        CrazySpeedrun.huntersHard = 3;
        CrazySpeedrun.huntersNightmare = 10;
        CrazySpeedrun.mimicSheepChance = 10;
        CrazySpeedrun.enableTeleportLeash = true;
        CrazySpeedrun.teleportDistance = 60;
        CrazySpeedrun.respawnCooldown = 60;
        CrazySpeedrun.enableHunterPearls = true;
        CrazySpeedrun.enableHunterTraps = true;
        CrazySpeedrun.huntActiveTicks = 0;
        CrazySpeedrun.currentHunterGearLevel = 0;
        CrazySpeedrun.freezeTicks = 0;
        CrazySpeedrun.deadHunters.clear();
        CrazySpeedrun.hunterRespawnTimers.clear();
        CrazySpeedrun.freezeBar.m_7706_();
        CrazySpeedrun.progressionBar.m_7706_();
        ModEvents.ACTIVE_HUNTERS.clear();
        server = Main.start();
        player = Main.player();
    }

    /** Runs console lines as a user would type them. */
    protected void run(String... lines) {
        // Lines go through Main.handle in turn, so each later line sees the effects of the earlier
        // ones.
        for (String line : lines) Main.handle(line);
    }

    protected void tick(int n) {
        for (int i = 0; i < n; i++) Main.tick();
    }

    protected List<HunterEntity> hunters() {
        List<HunterEntity> found = new ArrayList<>();
        // Scans each level's entities rather than ModEvents.ACTIVE_HUNTERS, so the count does not
        // depend on the mod's own list.
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) if (entity instanceof HunterEntity hunter) found.add(hunter);
        }
        return found;
    }

    protected String lastMessage() {
        // Gives the empty string when nothing was received, so comparisons need no null check.
        return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1);
    }

    protected Minecraft client() {
        return Minecraft.m_91087_();
    }
}
