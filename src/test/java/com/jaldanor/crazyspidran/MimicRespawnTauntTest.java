/*
 * Covers what the hunt does around hunters: sheep that turn into hunters, hunters that come back
 * after being killed, and chat lines sent to Dev. Tests set the static CrazySpeedrun settings
 * directly, such as mimic chance, respawn cooldown, the dead-hunter list and respawn timers. Chat
 * is counted by exact text, so a line sent by two hunters counts twice.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldanor.crazyspidran.CrazySpeedrun.DeadHunter;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.common.entity.MimicSheepEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class MimicRespawnTauntTest extends HostTestBase {
    static final String BACK = "I'm back. You can't escape me.";

    /**
     * Counts received lines equal to "<Hunter> " plus the text; every copy counts, so the tests
     * can check how many hunters spoke.
     */
    long said(String text) {
        return player.received.stream().filter(("<Hunter> " + text)::equals).count();
    }

    /**
     * Lists every Sheep in the overworld, mimics included, in entity iteration order; the index
     * lookups in the second test rely on that order.
     */
    List<Sheep> sheep() {
        List<Sheep> found = new ArrayList<>();
        for (Entity e : server.m_129783_().m_8583_()) if (e instanceof Sheep s) found.add(s);
        return found;
    }

    @Test
    void newSheepInHuntIsMimicThatLeapsAtNearPlayer() {
        CrazySpeedrun.mimicSheepChance = 100;
        run("/manhunt spawn normal", "/summon sheep 0 64 10");
        assertTrue(sheep().size() == 1 && sheep().get(0) instanceof MimicSheepEntity);
        // Dev 3 blocks away: within one tick the sheep is gone, and a third hunter (index 2, after
        // the normal hunt's two) stands at z 10 targeting Dev, leaping towards -z with upward
        // speed 0.35.
        run("/tp 0.5 64 7", "/tick 1");
        HunterEntity h = hunters().get(2);
        assertTrue(sheep().isEmpty() && h.m_20189_() == 10 && h.m_5448_() == player);
        assertTrue(h.m_20184_().f_82481_ < -0.7 && h.m_20184_().f_82480_ == 0.35);
        assertEquals(1, said("Baaa... surprise!"));
    }

    @Test
    void mimicOnlyForNewSheepInHuntAndOnceBySurvivalClickOrHit() {
        CrazySpeedrun.mimicSheepChance = 100;
        // Summoned before any hunt is active, so this sheep stays plain.
        run("/summon sheep 0 64 20");
        CrazySpeedrun.isHuntActive = true;
        // Added with the flag true during the hunt, and it still counts among the 3 plain sheep
        // below.
        server.m_129783_().addEntity(EntityType.f_20520_.m_20615_(server.m_129783_()), true);
        CrazySpeedrun.mimicSheepChance = 0;
        run("/summon sheep 0 64 20");
        CrazySpeedrun.mimicSheepChance = 100;
        run("/summon sheep 0 64 20", "/summon sheep 3 64 20");
        List<Sheep> all = sheep();
        assertEquals(3, all.stream().filter(s -> !(s instanceof MimicSheepEntity)).count());
        // In creative mode, a click on index 3 and a hit on index 4 reveal neither mimic.
        DamageSource hit = new DamageSource(DamageTypes.PLAYER_ATTACK, player);
        player.m_143403_(GameType.CREATIVE);
        run("/tp 1.5 64 19");
        all.get(3).interact(player, InteractionHand.MAIN_HAND);
        all.get(4).m_6469_(hit, 1);
        tick(1);
        assertTrue(hunters().isEmpty());
        player.m_143403_(GameType.SURVIVAL);
        // In survival each mimic turns into a hunter once: two after the first round, still two
        // after the repeat and another tick.
        for (int i = 0; i < 2; i++) {
            all.get(3).interact(player, InteractionHand.MAIN_HAND);
            all.get(4).m_6469_(hit, 1);
            assertEquals(2, hunters().size());
        }
        tick(1);
        assertEquals(2, hunters().size());
    }

    @Test
    void killedHunterComesBackBehindItsTarget() {
        CrazySpeedrun.respawnCooldown = 0;
        CrazySpeedrun.huntersNightmare = 1;
        // A three-high stone column at 20 -59 gives the hunter a landing spot.
        run("/manhunt spawn nightmare", "/tp 20.5 64 0.5", "/fill 20 64 -59 20 66 -59 stone", "/kill crazyspidran:hunter");
        assertTrue(hunters().isEmpty());
        run("/tick 1");
        HunterEntity h = hunters().get(0);
        // The hunter comes back on top of the column at y 67, keeping its nightmare flag and its
        // target.
        assertEquals("20.5 67.0 -58.5", h.m_20185_() + " " + h.m_20186_() + " " + h.m_20189_());
        assertTrue(h.isNightmareActive && h.m_5448_() == player);
        assertEquals(1, said(BACK));
    }

    @Test
    void respawnWaitsAndIsDroppedForOfflineOrDeadTarget() {
        run("/manhunt spawn easy", "/kill crazyspidran:hunter", "/tick 1");
        assertEquals(1, CrazySpeedrun.deadHunters.size());
        // A respawn time of 0 makes the entry due; with Dev out of the player list for that tick,
        // the entry is dropped instead of kept.
        CrazySpeedrun.deadHunters.get(0).respawnTime = 0;
        server.m_6846_().m_11314_().remove(player);
        run("/tick 1");
        server.m_6846_().m_11314_().add(player);
        assertTrue(CrazySpeedrun.deadHunters.isEmpty());
        // An entry for a Dev who then dies is also dropped, and no hunter appears after the
        // respawn.
        CrazySpeedrun.deadHunters.add(new DeadHunter(player.m_20148_(), 0, false));
        run("/kill @s", "/tick 1", "/respawn", "/tick 1");
        assertTrue(hunters().isEmpty() && CrazySpeedrun.deadHunters.isEmpty());
    }

    @Test
    void huntersAnnounceWhenTargetRespawnsOrChangesDimension() {
        // The two hunters of a normal hunt each announce the respawn (2 lines) and again the move
        // to the Nether (4 in all).
        run("/kill @s", "/manhunt spawn normal", "/respawn", "/tick 1");
        assertEquals(2, said(BACK));
        for (HunterEntity h : hunters()) assertTrue(h.m_20270_(player) < 25);
        run("/tp the_nether 0 40 0", "/tick 1");
        assertEquals(4, said(BACK));
    }

    @Test
    void graceTimeAfterDeathSilencesAnnouncementsUntilItEnds() {
        CrazySpeedrun.mimicSheepChance = 100;
        // After Dev's death, neither the sheep turning into a hunter nor the Nether move produces
        // the line while the timer runs.
        run("/manhunt spawn easy", "/kill crazyspidran:hunter", "/summon sheep 0 64 20", "/kill @s", "/respawn",
                "/tp 0.5 64 17", "/tick 1", "/tp the_nether 0 40 0", "/tick 1");
        assertEquals(0, said(BACK));
        // A timer of 0 ends the grace time; the next move announces once and the timer entry is
        // removed.
        CrazySpeedrun.hunterRespawnTimers.put(player.m_20148_(), 0L);
        run("/tp overworld 0.5 64 0.5", "/tick 1");
        assertEquals(1, said(BACK));
        assertTrue(CrazySpeedrun.hunterRespawnTimers.isEmpty());
    }

    @Test
    void fallTauntFromOneNearHunter() {
        run("/manhunt spawn normal", "/tp 0.5 64 -40", "/damage 1 fall");
        assertEquals(1, said("Watch where you jump!"));
    }

    @Test
    void eachCauseHasItsTauntOtherOrFarDamageNone() {
        run("/manhunt spawn normal", "/tp 0.5 64 -40");
        String[] causes = {"arrow", "skeleton", "zombie", "creeper", "explosion"};
        String[] taunts = {"Even the skeletons are after you.", "Even the skeletons are after you.",
                "Bitten by a zombie? Embarrassing.", "That was a loud one!", "That was a loud one!"};
        for (int i = 0; i < 5; i++) {
            run("/damage 1 " + causes[i]);
            // Each /damage adds one more line after the taunt, so the taunt is the second-to-last
            // line received.
            assertEquals("<Hunter> " + taunts[i], player.received.get(player.received.size() - 2));
        }
        // Magic damage, plus fall damage taken far from the hunters, adds only 2 lines, the one
        // each command adds, so no taunt is sent.
        int n = player.received.size();
        player.m_6469_(new DamageSource(DamageTypes.MAGIC, null), 1);
        run("/tp 0.5 64 0.5", "/damage 1 fall");
        assertEquals(n + 2, player.received.size());
    }
}
