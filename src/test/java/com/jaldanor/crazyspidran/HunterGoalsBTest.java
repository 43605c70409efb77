/*
 * Runs each of the hunter's combat and movement goals from a fresh hunt after the 200-tick freeze
 * and reads the result from blocks, item counts, effects, cooldown fields and held items. Block
 * checks always read the overworld. Cooldowns are written directly to zero, so a goal can be
 * triggered again within one test.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The hunter's potion, retreat, shield, TNT, trapping, tunnel and water clutch goals, each on a hunter from /manhunt spawn. */
class HunterGoalsBTest extends HostTestBase {
    /** The one hunter of /manhunt spawn at 0.5 64 -59.5, after its 200-tick freeze, with the player moved by the lines. */
    private HunterEntity hunter(String mode, String... lines) {
        // Set before every spawn, so the nightmare-mode test at the end runs with this value.
        CrazySpeedrun.huntersNightmare = 1;
        run("/manhunt spawn " + mode);
        // The scene lines run only after the freeze, so the hunter reacts to them at once.
        tick(200);
        run(lines);
        return hunters().get(0);
    }

    /**
     * Always reads the overworld, even after the player has left it.
     */
    private boolean is(int x, int y, int z, Block block) {
        return server.m_129783_().m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    private int count(HunterEntity hunter, Item item) {
        return hunter.inventory.m_18947_(item);
    }

    @Test
    void potionSplashesSlownessThenPoisonOnTheTargetSwiftnessOnItselfAndDrinksFarAway() {
        // Dev is 9.5 blocks from the hunter; after 15 ticks the first splash has hit and the
        // cooldown was set above 280.
        HunterEntity hunter = hunter("easy", "/tp 0.5 64 -50");
        tick(15);
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertTrue(hunter.potionCooldown > 280);

        hunter.potionCooldown = 0;
        // With the cooldown zeroed, Dev is placed 9 blocks ahead of the hunter's current z for the
        // second splash.
        run("/tp 0.5 64 " + (hunter.m_20189_() + 9));
        tick(12);
        assertTrue(player.m_21023_(MobEffects.f_19614_));

        hunter.potionCooldown = 0;
        // Far off at z 0.5, the hunter uses the potion on itself instead.
        run("/tp 0.5 64 0.5");
        tick(5);
        assertTrue(hunter.m_21023_(MobEffects.f_19596_));

        // With its effects cleared and the cooldown zeroed, the hunter starts drinking within 2
        // ticks; 35 ticks later the effect is back and the cooldown exceeds 560.
        hunter.activeEffects().clear();
        hunter.potionCooldown = 0;
        tick(2);
        assertTrue(hunter.m_6117_());
        tick(35);
        assertTrue(hunter.m_21023_(MobEffects.f_19596_));
        assertTrue(hunter.potionCooldown > 560);
        assertEquals(Items.f_42383_, hunter.m_21205_().m_41720_());
    }

    @Test
    void retreatRunsFromTheTargetDroppingATrapAndEats() {
        HunterEntity hunter = hunter("easy", "/tp 0.5 64 -57.5");
        // For example, an age of 203 gives 203 % 15 = 8, so ticking 6 reaches 209, one tick before
        // 210.
        tick(14 - hunter.f_19797_ % 15); // traps are tried on every 15th tick of the hunter
        // Health 6 sets off both the retreat and the eating.
        hunter.m_21153_(6);
        int apples = count(hunter, Items.f_42436_);
        tick(40);
        assertTrue(is(0, 64, -57, Blocks.f_50652_));
        // Exactly one block is used for the trap: 64 to 63.
        assertEquals(63, count(hunter, Items.f_42594_));
        assertTrue(hunter.m_20270_(player) > 10);
        assertTrue(hunter.m_21206_().m_150930_(Items.f_42436_) && hunter.m_6117_());
        assertEquals(apples - 2, count(hunter, Items.f_42436_)); // one eaten, the next begun
    }

    @Test
    void shieldIsRaisedAgainstAnArrowOrAWallBuiltWithoutOne() {
        // The arrow starts at z -51 and flies 1.5 blocks a tick towards the hunter at z -59.5.
        HunterEntity hunter = hunter("easy", "/summon arrow 0.5 65 -51 {Motion:[0,0,-1.5]}");
        tick(2);
        assertTrue(hunter.m_6117_());
        assertEquals(Items.f_42740_, hunter.m_21206_().m_41720_());
        tick(50);
        // Emptying the shield stack means the second arrow has to be met another way.
        hunter.findInInventory(Items.f_42740_).m_41764_(0);
        BlockPos at = hunter.m_20183_();
        // The second arrow starts 7.5 blocks towards -z from the hunter's block and flies towards
        // +z at it.
        run("/summon arrow " + (at.m_123341_() + 0.5) + " 65 " + (at.m_123343_() - 7.5) + " {Motion:[0,0,1.5]}");
        tick(2);
        // A two-high wall appears in the block just towards -z, and it costs two blocks: 64 to 62.
        assertTrue(is(at.m_123341_(), 64, at.m_123343_() - 1, Blocks.f_50652_));
        assertTrue(is(at.m_123341_(), 65, at.m_123343_() - 1, Blocks.f_50652_));
        assertEquals(62, count(hunter, Items.f_42594_));
    }

    @Test
    void tntIsPrimedUnderATargetAboveOrDroppedOnOneBelowThenTheHunterFlees() {
        // Pearls stay off for this test, so no pearl is thrown while the hunter flees.
        CrazySpeedrun.enableHunterPearls = false;
        // Dev stands on a five-high stone column, so the top is at y 69 and the target is above
        // the hunter.
        HunterEntity hunter = hunter("easy", "/fill 0 64 -58 0 68 -58 stone", "/tp 0.5 69 -57.5");
        tick(20);
        List<PrimedTnt> tnt = server.m_129783_().m_45976_(PrimedTnt.class, hunter.m_20191_().m_82400_(16));
        // One primed TNT within 16 blocks with fuse 60, one of 8 used, a cooldown above 170, and
        // the hunter more than 4 blocks past the TNT towards -z.
        assertEquals(1, tnt.size());
        assertEquals(60, tnt.get(0).getFuse());
        assertEquals(7, count(hunter, Items.f_41996_));
        assertTrue(hunter.tntCooldown > 170);
        assertTrue(hunter.m_20189_() < tnt.get(0).m_20189_() - 4);

        // A fresh hunt with a pit from y 55 to 68 and Dev at its bottom gives a target below.
        run("/manhunt stop", "/kill tnt", "/tp 0.5 64 0.5", "/manhunt spawn easy", "/fill -1 55 -59 1 68 -56 air", "/tp 0.5 55 -57.5");
        // 207 ticks are the 200-tick freeze plus 7 ticks.
        tick(207);
        tnt = server.m_129783_().m_45976_(PrimedTnt.class, player.m_20191_().m_82400_(10));
        assertEquals(1, tnt.size());
        // TNT below y 64 was dropped into the pit, and a hunter past z -60 has moved away from its
        // edge.
        assertTrue(tnt.get(0).m_20186_() < 64 && hunters().get(0).m_20189_() < -60);
    }

    @Test
    void trappingPutsLavaAtTheTargetFiveBlocksOffThenACobweb() {
        HunterEntity hunter = hunter("easy", "/tp 0.5 64 -50");
        tick(14);
        // At tick 14 lava sits on Dev's block, and the two counts (1 and 0) show what the
        // placement used.
        assertTrue(is(0, 64, -50, Blocks.f_49991_));
        assertEquals(1, count(hunter, Items.f_42446_));
        assertEquals(0, count(hunter, Items.f_42448_));
        // Ten ticks later the second block covers that position and 7 of that item remain; the
        // nightmare test shows 8 when none is used.
        tick(10);
        assertTrue(is(0, 64, -50, Blocks.f_50033_));
        assertEquals(7, count(hunter, Items.f_41863_));
    }

    @Test
    void tunnelDigsTwoHighTowardsAnUnseenTarget() {
        // A stone wall 5 wide and 3 high from z -59 to -57 hides Dev, who stands at z -54.5.
        HunterEntity hunter = hunter("easy", "/fill -2 64 -59 2 66 -57 stone", "/tp 0.5 64 -54.5");
        tick(5);
        // After 5 ticks the mining target is the upper block of the nearest layer.
        assertEquals(new BlockPos(0, 65, -59), hunter.miningPos);
        tick(40);
        assertTrue(is(0, 65, -59, Blocks.f_50016_) && is(0, 64, -59, Blocks.f_50016_));
        assertTrue(is(0, 65, -58, Blocks.f_50016_));
    }

    @Test
    void waterClutchCatchesAFallAndIsPickedUpAgainButNotInTheNether() {
        // Air down to y 50 drops the hunter 14 blocks; water is on the floor under it by tick 19
        // and has been taken back by tick 27.
        run("/manhunt spawn easy", "/fill -2 50 -62 2 63 -57 air");
        tick(19);
        assertTrue(is(0, 50, -60, Blocks.f_49990_));
        tick(8);
        assertTrue(is(0, 50, -60, Blocks.f_50016_));

        // The same drop in the Nether ends on the floor at y 20 with no water position recorded
        // and air below.
        run("/manhunt stop", "/tp the_nether 0.5 40 0.5", "/manhunt spawn easy", "/fill -2 20 -62 2 31 -57 air");
        tick(20);
        HunterEntity hunter = hunters().get(0);
        assertTrue(hunter.m_20186_() == 20 && hunter.placedWaterPos == null);
        assertTrue(hunter.m_9236_().m_8055_(new BlockPos(0, 20, -60)).m_60795_());
    }

    @Test
    void nightmareHuntersUseUpNoSplashPotionLavaOrCobweb() {
        // As in the easy tests, the slowness and the second block still appear and the lava
        // cooldown is set, but the counts stay at 4, 1 and 8, so nothing is used up.
        HunterEntity hunter = hunter("nightmare", "/tp 0.5 64 -50");
        tick(24);
        assertTrue(player.m_21023_(MobEffects.f_19597_) && hunter.lavaCooldown > 0);
        assertTrue(is(0, 64, -50, Blocks.f_50033_));
        assertEquals(4, count(hunter, Items.f_42736_));
        assertEquals(1, count(hunter, Items.f_42448_));
        assertEquals(8, count(hunter, Items.f_41863_));
    }
}
