/*
 * Walks a hunt through its life with typed commands and ticks: spawning in each mode, the freeze
 * and gear-stage bars, stopping, and the runner's death. Tests set static counters such as
 * huntActiveTicks and freezeTicks directly, to jump to a stage without ticking for minutes.
 * assertEnded is the shared check that a finished hunt leaves nothing behind, including the
 * entries planted by addGrace.
 */
package com.jaldanor.crazyspidran;

import static com.jaldanor.crazyspidran.CrazySpeedrun.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class HuntLifecycleTest extends HostTestBase {
    private int count(Item item) {
        return player.m_150109_().m_18947_(item);
    }

    private Item chest(HunterEntity h) {
        return h.m_6844_(EquipmentSlot.CHEST).m_41720_();
    }

    private void assertEnded() {
        assertTrue(hunters().isEmpty());
        assertFalse(isHuntActive || freezeBar.isVisible() || progressionBar.isVisible());
        assertTrue(freezeBar.m_8324_().isEmpty() && progressionBar.m_8324_().isEmpty());
        assertTrue(deadHunters.isEmpty() && hunterRespawnTimers.isEmpty());
    }

    /**
     * Both entries end at Long.MAX_VALUE, so they would never expire on their own. If the lists
     * are empty afterwards, ending the hunt cleared them.
     */
    private void addGrace() {
        deadHunters.add(new DeadHunter(player.m_20148_(), Long.MAX_VALUE, false));
        hunterRespawnTimers.put(UUID.randomUUID(), Long.MAX_VALUE);
    }

    @Test
    void spawnGivesKitAndFrozenHuntersBehindThePlayer() throws Exception {
        var d = server.m_129892_().m_82094_();
        // Completion for the mode argument offers the five modes in this order.
        assertEquals(List.of("easy", "normal", "hard", "nightmare", "terminator"), d.getCompletionSuggestions(
                d.parse("manhunt spawn ", null)).get().getList().stream().map(s -> s.getText()).toList());
        run("/manhunt spawn foo");
        assertEquals("Unknown mode. Use easy, normal, hard, nightmare or terminator.", lastMessage());
        run("/manhunt spawn normal");
        assertEquals("The hunt has begun! Run!", lastMessage());
        assertTrue(isHuntActive && freezeBar.isVisible() && freezeBar.m_8324_().contains(player));
        assertEquals("normal", currentDifficulty);
        assertEquals(Items.f_42469_, player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        // Normal mode spawns huntersNormal hunters, 2 by default.
        assertEquals(2, hunters().size());
        for (HunterEntity h : hunters()) {
            // Hunters stand at y 64 near z -58.5, behind the player, and carry both effects.
            assertEquals(64, h.m_20186_());
            assertEquals(-58.5, h.m_20189_(), 2.5);
            assertTrue(h.m_21023_(MobEffects.f_19597_) && h.m_21023_(MobEffects.f_19603_));
            assertEquals(1, h.inventory.m_18947_(Items.f_42522_));
            assertFalse(h.isNightmareActive);
        }
        run("/manhunt spawn easy");
        // A second spawn in the same place is refused because hunters are nearby.
        assertEquals("A hunt is already running: hunters are nearby.", lastMessage());

        run("/tp the_nether 0 40 0", "/manhunt spawn terminator");
        assertEquals("Terminator mode: one hunter, and it never lets go.", player.received.get(player.received.size() - 2));
        // The overworld hunters do not block a spawn in the nether. The terminator is the third
        // hunter found and is flagged as both terminator and nightmare.
        HunterEntity t = hunters().get(2);
        assertTrue(t.isTerminatorActive && t.isNightmareActive);
        assertEquals(32, t.m_20186_());
        assertEquals(3, hunters().size());
        // The kit is not given twice; only the new sword is added.
        assertEquals(2, count(Items.f_42383_) + count(Items.f_42388_));
        assertEquals(24, count(Items.f_42580_));
        assertEquals(64, count(Items.f_42594_));
        assertEquals("terminator", currentDifficulty);
    }

    @Test
    void stopRemovesHuntersInEveryDimension() {
        run("/manhunt spawn easy", "/tp the_end 0 61 0", "/manhunt spawn hard");
        // Easy adds one hunter and hard three; the end has no hunters nearby, so the second spawn
        // goes through.
        assertEquals(4, hunters().size());
        addGrace();
        run("/manhunt stop");
        assertEquals("The hunt has been stopped.", lastMessage());
        assertEnded();
        // A second stop, with nothing left to stop, only reports that.
        run("/manhunt stop");
        assertEquals("There are no hunters to stop.", lastMessage());
    }

    @Test
    void clockFreezesThenCountsStagesAndRegearsHunters() {
        run("/manhunt spawn normal");
        tick(100);
        // After 100 ticks the freeze bar is half done, so the freeze lasts 200 ticks. During it
        // the hunters stay at their spawn z and huntActiveTicks does not count.
        assertEquals(0.5f, freezeBar.getProgress());
        assertEquals(-59.5, hunters().get(0).m_20189_());
        assertEquals(0, huntActiveTicks);
        tick(100);
        // At 200 ticks the freeze ends and the progression bar takes over.
        assertFalse(freezeBar.isVisible());
        assertTrue(progressionBar.isVisible());
        // A player removed from the bar is added back within 20 ticks, and by then the name shows
        // 14:59 to go.
        progressionBar.removePlayer(player);
        tick(20);
        assertEquals("Hunter gear stage II in 14:59", progressionBar.getName().getString());
        assertTrue(progressionBar.m_8324_().contains(player));

        // Setting huntActiveTicks one short of the threshold means a single tick crosses it.
        huntActiveTicks = DIAMOND_UPGRADE_TICKS - 1;
        tick(1);
        assertEquals("The hunters have upgraded to diamond gear!", lastMessage());
        for (HunterEntity h : hunters()) assertEquals(Items.f_42473_, chest(h));
        // Normal ends at diamond: the netherite tick is blocked and the bar shows the max in red.
        huntActiveTicks = NETHERITE_UPGRADE_TICKS - 1;
        // Twenty ticks past the netherite threshold the gear level is still 1.
        tick(20);
        assertEquals(1, currentHunterGearLevel);
        assertEquals("The hunters are fully geared!", progressionBar.getName().getString());
        assertEquals(BossEvent.BossBarColor.RED, progressionBar.getColor());
    }

    @Test
    void nightmareReachesNetheriteAndEasyHasNoProgressionBar() {
        run("/manhunt spawn nightmare");
        assertEquals(10, hunters().size());
        // A freezeTicks of 1 ends the freeze on the first tick, so the second tick can cross the
        // diamond threshold. Nightmare then goes on to netherite.
        freezeTicks = 1;
        huntActiveTicks = DIAMOND_UPGRADE_TICKS - 1;
        tick(2);
        huntActiveTicks = NETHERITE_UPGRADE_TICKS - 1;
        tick(1);
        assertEquals("The hunters have upgraded to netherite gear!", lastMessage());
        assertEquals(Items.f_42481_, chest(hunters().get(9)));
        run("/manhunt stop", "/manhunt spawn easy");
        // 220 ticks outlast the 200-tick freeze, yet easy shows neither bar.
        tick(220);
        assertFalse(progressionBar.isVisible() || freezeBar.isVisible());
    }

    @Test
    void runnersDeathEndsTheHunt() {
        run("/manhunt spawn normal");
        tick(220);
        assertTrue(progressionBar.isVisible());
        // One hunter is summoned in the nether before the player returns, so hunters exist in two
        // dimensions when the player dies.
        run("/tp the_nether 0 40 0", "/summon crazyspidran:hunter 0 32 9", "/tp overworld 0.5 64 0.5");
        addGrace();
        run("/kill @s");
        // Exactly two copies of the line arrive, not one for every hunter in both dimensions.
        assertEquals(2, player.received.stream().filter("<Hunter> Got you! The hunt is over."::equals).count());
        assertTrue(player.received.contains("The hunt has been stopped."));
        // The death ends the hunt as fully as a stop does, clearing the hunters in both dimensions
        // and the planted grace entries.
        assertEnded();
    }
}
