/*
 * Checks hunter goals by their visible effects, such as blocks placed, item counts, riding,
 * dimension, target and cooldowns. Time passes only through tick(n) or /tick n, so each assertion
 * sits at an exact tick after the one before it. Most tests start from the first hunter of an easy
 * hunt and then run scene commands. The dimension-chase and pearl tests build hunters directly
 * with hunter(...), so no spawn freeze delays them.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.core.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** Boat, Bridge, Build, DimensionChase, Heal, Loot, Mine and Pearl goals at work on hunters in the stand-in. */
class HunterGoalsATest extends HostTestBase {
    /**
     * Starts an easy hunt, then runs the scene lines in order, so the filled blocks appear after
     * the hunter exists; it returns the first hunter found.
     */
    private HunterEntity spawn(String... scene) {
        run("/manhunt spawn easy");
        run(scene);
        return hunters().get(0);
    }

    /** A hunter without the freeze, made as the host makes one, hunting Dev. */
    private HunterEntity hunter(ResourceKey<Level> dim, double x, double y, double z) {
        ServerLevel level = server.m_129880_(dim);
        HunterEntity h = ModEntities.HUNTER.get().m_20615_(level);
        h.m_7678_(x, y, z, 0, 0);
        // Runs the spawn set-up with COMMAND as the spawn type and null for the other arguments.
        h.m_6518_(level, null, MobSpawnType.COMMAND, null, null);
        h.m_6710_(player);
        // The entity joins the level only after its position, set-up and target are in place.
        level.m_7967_(h);
        return h;
    }

    /**
     * Totals one item across the hunter's inventory; the tests compare these totals before and
     * after a goal uses items.
     */
    private static int count(HunterEntity h, Item item) { return h.inventory.m_18947_(item); }

    /**
     * Gives the block name at a position in Dev's level, compared against names such as
     * "cobblestone" and "air".
     */
    private String block(int x, int y, int z) { return player.m_9236_().m_8055_(new BlockPos(x, y, z)).getBlock().toString(); }

    @Test
    void boatIsSpawnedAndRiddenInDeepWaterAndLeftOntoTheShoreAhead() {
        // A water column three blocks deep at x 0 from z -50 to -30 lies on the hunter's path; 240
        // ticks cover the 200-tick freeze plus the time to reach it.
        HunterEntity h = spawn("/fill 0 61 -50 0 63 -30 water", "/tick 240");
        Entity boat = h.m_20202_();
        assertTrue(boat instanceof Boat);
        assertTrue(player.received.contains("<Hunter> Nice try, I can sail too."));
        // Dev is moved onto land ahead; within two ticks the hunter has left the boat, the boat is
        // gone, and the hunter stands at y 64 past x 1, off the water column.
        run("/tp 20.5 64 -45", "/tick 2");
        assertFalse(h.m_20159_());
        assertTrue(boat.m_213877_());
        assertEquals(64, h.m_20186_());
        assertTrue(h.m_20185_() > 1);
    }

    @Test
    void bridgePlacesBlocksAcrossAGapAtMostOneEveryFiveTicks() {
        // Air from y 50 up to 63 across x -2..2 and z -45..-40 leaves a gap that the hunter must
        // bridge at y 63.
        HunterEntity h = spawn("/fill -2 50 -45 2 63 -40 air", "/tick 200");
        // Steps one tick at a time, for at most 99 ticks, until the count leaves 64, so the checks
        // start at the tick of the first placement.
        for (int i = 0; i < 99 && count(h, Items.f_42594_) == 64; i++) tick(1);
        assertEquals("cobblestone", block(0, 63, -45));
        // Four more ticks fall inside the five-tick spacing, so no second block is placed and 63
        // remain.
        tick(4);
        assertEquals(63, count(h, Items.f_42594_));
        // After 40 more ticks all six positions from z -45 to -40 are filled and 64 - 6 = 58
        // remain, so no block was placed beyond these.
        tick(40);
        for (int z = -45; z <= -40; z++) assertEquals("cobblestone", block(0, 63, z));
        assertEquals(58, count(h, Items.f_42594_));
        assertTrue(h.m_20189_() > -40);
    }

    @Test
    void buildJumpsAndPlacesABlockUnderItselfTowardsATargetAbove() {
        // A stone column three high at 0 -50 with Dev on top at y 67 makes a target above the
        // hunter.
        HunterEntity h = spawn("/fill 0 64 -50 0 66 -50 stone", "/tp 0.5 67 -49.5", "/tick 260");
        // The block at z -51 sits just in front of the column, and exactly one block is used (64
        // to 63).
        assertEquals("cobblestone", block(0, 64, -51));
        assertEquals(63, count(h, Items.f_42594_));
        assertTrue(h.m_20186_() >= 65);
    }

    @Test
    void dimensionChaseFollowsAfter100TicksAndFindsTheStoredPlayerAgain() {
        // Built directly in the overworld, so no spawn freeze delays the chase.
        HunterEntity h = hunter(Level.f_46428_, 0.5, 64, -20.5);
        // After 99 ticks with Dev in the Nether, the hunter is still in the overworld; the 100th
        // tick moves it to within 20 blocks of Dev.
        run("/tp the_nether 0.5 40 0.5", "/tick 99");
        assertSame(server.m_129783_(), h.m_9236_());
        tick(1);
        assertSame(player.m_9236_(), h.m_9236_());
        assertTrue(h.m_20270_(player) < 20);
        // With its target cleared, the hunter has no target for 60 ticks and takes the stored
        // player again on the 61st.
        h.m_6710_(null);
        tick(60);
        assertEquals(null, h.m_5448_());
        tick(1);
        assertSame(player, h.m_5448_());
    }

    @Test
    void healEatsAnAppleGivenBackWhenCutShortThenAfterTheCooldownDrinksHealingAndKeepsTheBottle() {
        HunterEntity h = spawn();
        // Health 10 starts the meal on the next tick and takes one apple out, leaving 3.
        h.m_21153_(10);
        tick(1);
        assertTrue(h.m_6117_());
        assertEquals(3, count(h, Items.f_42436_));
        // Raising health to 20 cuts the meal short, and the apple comes back: 4 again.
        h.m_21153_(20);
        tick(1);
        assertEquals(4, count(h, Items.f_42436_));
        // Emptying the apple stack forces the next heal onto the potion; the 78 ticks wait out the
        // heal cooldown.
        h.findInInventory(Items.f_42436_).m_41764_(0);
        tick(78);
        // At health 10 again, nothing starts on the first tick and the potion is taken up on the
        // second.
        h.m_21153_(10);
        tick(1);
        assertFalse(h.m_6117_());
        tick(1);
        assertSame(Items.f_42589_, h.m_21211_().m_41720_());
        // 32 ticks later health is at least 14 and the empty bottle stays in the inventory.
        tick(32);
        assertTrue(h.m_21223_() >= 14);
        assertEquals(1, count(h, Items.f_42590_));
    }

    @Test
    void lootTakesValuableGroundItemsAndChestLootButNotOverLavaOrFromATrappedChestBesideTnt() {
        ServerLevel l = server.m_129783_();
        // A trapped chest with TNT beside it at x -4 and -5, a plain chest at x 4, and a lava pit
        // at -2 62 -57 opened by clearing the block above it.
        HunterEntity h = spawn("/fill -4 64 -60 -4 64 -60 trapped_chest", "/fill -5 64 -60 -5 64 -60 tnt",
                "/fill 4 64 -60 4 64 -60 chest", "/fill -2 62 -57 -2 62 -57 lava", "/fill -2 63 -57 -2 63 -57 air");
        ((Container) l.m_7702_(new BlockPos(-4, 64, -60))).m_6836_(0, new ItemStack(Items.f_42416_, 2));
        ((Container) l.m_7702_(new BlockPos(4, 64, -60))).m_6836_(0, new ItemStack(Items.f_42417_, 3));
        // This stack lies over the lava column; the next one lies on safe ground.
        l.m_7967_(new ItemEntity(l, -1.95, 64, -56.5, new ItemStack(Items.f_42416_, 4)));
        l.m_7967_(new ItemEntity(l, 0.5, 64, -64.5, new ItemStack(Items.f_42415_)));
        // The trapped chest and the lava stack hold the same item, so a count of 0 shows that both
        // were left; the safe ground item and the plain chest's 3 items were taken.
        tick(300);
        assertEquals(1, count(h, Items.f_42415_));
        assertEquals(3, count(h, Items.f_42417_));
        assertEquals(0, count(h, Items.f_42416_));
    }

    @Test
    void mineBreaksTheBlockInTheWayOfAStuckHunterWithItsBestToolShowingCracks() {
        // Stone around the hunter with a two-high air pocket at 0 -60 leaves it stuck, facing
        // stone at eye height at 0 65 -59.
        HunterEntity h = spawn("/fill -1 64 -61 1 66 -58 stone", "/fill 0 64 -60 0 65 -60 air", "/tick 22");
        BlockPos eye = new BlockPos(0, 65, -59);
        // At tick 22 the hunter holds the chosen tool and the crack on the eye block is at stage
        // 2; 4 more ticks break it and empty the crack map.
        assertSame(Items.f_42385_, h.m_21205_().m_41720_());
        assertEquals(2, player.m_9236_().crackStages.get(eye));
        tick(4);
        assertEquals("air", block(0, 65, -59));
        assertTrue(player.m_9236_().crackStages.isEmpty());
    }

    @Test
    void pearlIsThrownAfterTheFreezeAtAFarTargetAndInEmergenciesWithTheirCooldowns() {
        // Dev at z -30 is about 30 blocks from the hunter's spawn z of -59.5; 200 ticks end the
        // freeze with all 8 pearls still held.
        HunterEntity h = spawn("/tp 0.5 64 -30", "/tick 200");
        assertEquals(8, count(h, Items.f_42584_));
        // One tick later a pearl is thrown: 7 remain and the far-throw cooldown reads 99.
        tick(1);
        assertEquals(7, count(h, Items.f_42584_));
        ThrownEnderpearl pearl = player.m_9236_().m_45976_(ThrownEnderpearl.class, h.m_20191_().m_82400_(3)).get(0);
        assertEquals(99, h.pearlCooldown);
        // Waits up to 40 ticks for the pearl to be removed; the hunter then stands exactly where
        // it landed, past z -40.
        for (int i = 0; i < 40 && !pearl.m_213877_(); i++) tick(1);
        assertTrue(pearl.m_213877_());
        assertEquals(0, pearl.m_20182_().m_82557_(h.m_20182_()));
        assertTrue(h.m_20189_() > -40);
        run("/tp the_nether 0.5 32 0.5", "/tick 1", "/fill 5 32 5 5 32 5 lava");
        HunterEntity far = hunter(Level.f_46429_, 0.5, 32, -19.5), lava = hunter(Level.f_46429_, 5.5, 32, 5.5),
                blind = hunter(Level.f_46430_, 300, -5, 0);
        blind.m_6710_(null);
        tick(1);
        // After one tick the far throw shows cooldown 139 and both emergency throws show 59, so
        // the two kinds of throw use separate lengths.
        assertEquals(139, far.pearlCooldown);
        assertEquals(59, lava.pearlCooldown);
        assertEquals(59, blind.pearlCooldown);
        // With pearls switched off, the End hunter still has 7 after 60 ticks, so the throw that
        // set its cooldown stays the only one.
        CrazySpeedrun.enableHunterPearls = false;
        tick(60);
        assertEquals(7, count(blind, Items.f_42584_));
    }
}
