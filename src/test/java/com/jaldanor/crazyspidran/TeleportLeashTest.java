/*
 * Checks the leash that pulls far hunters back to Dev, driven by /tp and steps of 20 ticks, one
 * leash check per step as the band test counts them. It covers the distance band and its reset,
 * the switches that turn the leash off, placement when Dev is in another dimension, re-creating an
 * unloaded hunter, and the regular stock top-up.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.core.ModEvents;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class TeleportLeashTest extends HostTestBase {
    static final String LINE = "<Hunter> Did you think you could outrun me?";

    /**
     * For every hunter, checks whether it is under 40 blocks from Dev and what level it is in, and
     * checks its y only when y is positive (0 skips that check).
     */
    void assertHunters(boolean near, Level level, double y) {
        for (HunterEntity h : hunters()) {
            assertEquals(near, h.m_20270_(player) < 40, h.toString());
            assertEquals(level, h.m_9236_());
            if (y > 0) assertEquals(y, h.m_20186_());
        }
    }

    int count(HunterEntity h, Item item) { return h.inventory.m_18947_(item); }

    @Test
    void farHunterIsTeleportedToThePlayer() {
        // At 300 blocks, one 20-tick check is enough to pull the hunters in.
        run("/manhunt spawn normal", "/tp 0.5 64 300", "/tick 20");
        assertHunters(true, player.m_9236_(), 0);
        assertTrue(player.received.contains(LINE));
    }

    @Test
    void bandWaitsThreeChecksAndResetsAndLeashOffCreativeOrTerminatorNeverPull() {
        // At 100 blocks for 40 ticks is two checks; one check at 50 resets the count; two more at
        // 100 still leave the hunters far, and the third check pulls them in.
        run("/manhunt spawn normal", "/tp 0.5 64 100", "/tick 40", "/tp 0.5 64 50", "/tick 20", "/tp 0.5 64 100", "/tick 40");
        assertHunters(false, player.m_9236_(), 0);
        run("/tick 20");
        assertHunters(true, player.m_9236_(), 0);
        // With the leash off, in creative mode, or with the terminator flag set, the hunters stay
        // far from Dev at 400 blocks.
        CrazySpeedrun.enableTeleportLeash = false;
        run("/tp 0.5 64 400", "/tick 20");
        assertHunters(false, player.m_9236_(), 0);
        CrazySpeedrun.enableTeleportLeash = true;
        player.m_143403_(GameType.CREATIVE);
        run("/tick 20");
        assertHunters(false, player.m_9236_(), 0);
        player.m_143403_(GameType.SURVIVAL);
        hunters().forEach(h -> h.isTerminatorActive = true);
        run("/tick 20");
        assertHunters(false, player.m_9236_(), 0);
    }

    @Test
    void hunterInAnotherDimensionIsMovedIntoIt() {
        // The hunters arrive in the Nether at y 32 while Dev is at 40, and all of them stay in the
        // active list.
        run("/manhunt spawn normal", "/tp the_nether 0.5 40 0.5", "/tick 20");
        assertHunters(true, player.m_9236_(), 32);
        assertTrue(ModEvents.ACTIVE_HUNTERS.containsAll(hunters()));
    }

    @Test
    void netherCaveFloorBelow120EndIslandTopAndNoSpotRetries() {
        // Dev is at y 125 above netherrack at 124 and at 111; the hunters land at 112, on the
        // lower block, since 124 is not below 120.
        run("/manhunt spawn normal", "/tp the_nether 0.5 125 0.5", "/fill 0 124 0 0 124 0 netherrack",
                "/fill 0 111 0 0 111 0 netherrack", "/tick 20");
        assertHunters(true, player.m_9236_(), 112);
        Level nether = player.m_9236_();
        // At End x 300 no spot is found, so the hunters stay far, in the Nether.
        run("/tp the_end 300.5 61 0.5", "/tick 20");
        assertHunters(false, nether, 0);
        // After end stone is placed at 0 99 0, the next check lands them at y 61, not on that
        // block.
        run("/tp the_end 0.5 100 0.5", "/fill 0 99 0 0 99 0 end_stone", "/tick 20");
        assertHunters(true, player.m_9236_(), 61);
    }

    @Test
    void unloadedHunterIsRecreatedNearThePlayerAndDiscardedOneDropped() {
        // One hunter is unloaded with a name and the nightmare flag, and the other is discarded.
        // After one check, a single new hunter stands near Dev with the name, flag, target, pearls
        // and chest item, and the line uses its name.
        run("/manhunt spawn normal");
        HunterEntity old = hunters().get(0), gone = hunters().get(1);
        old.m_6593_(Component.m_237113_("Bob"));
        old.isNightmareActive = true;
        old.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        gone.m_146870_();
        tick(20);
        List<HunterEntity> now = hunters();
        // The active list matches the hunters found, in the same order.
        assertEquals(List.copyOf(ModEvents.ACTIVE_HUNTERS), now);
        HunterEntity h = now.get(0);
        assertEquals(1, now.size());
        assertTrue(h != old && h.isNightmareActive && h.m_5448_() == player && h.m_20270_(player) < 16);
        assertEquals(count(old, Items.f_42584_), count(h, Items.f_42584_));
        assertEquals(Items.f_42469_, h.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertEquals("<Bob> Did you think you could outrun me?", lastMessage());
    }

    @Test
    void trackedHunterIsToppedUpEveryTwoHundredTicks() {
        run("/manhunt spawn normal");
        HunterEntity h = hunters().get(0);
        // With the inventory emptied, nothing returns by tick 180; at tick 200 the hunter has 16,
        // 8 and 64 of the three items.
        h.inventory.m_6211_();
        tick(180);
        assertEquals(0, count(h, Items.f_42580_));
        tick(20);
        assertEquals(List.of(16, 8, 64), List.of(count(h, Items.f_42580_), count(h, Items.f_42584_), count(h, Items.f_42329_)));
        // A hunter whose age is off the once-a-second checks is topped up all the same.
        h.f_19797_ += 187;
        // Adding 187 gives 187 % 20 = 7, which moves the age off the 20-tick checks.
        h.inventory.m_6211_();
        tick(20);
        assertEquals(16, count(h, Items.f_42580_));
    }

    @Test
    void refillOnlyBelowThresholdsAndNetherrackInTheNether() {
        run("/manhunt spawn normal", "/tp the_nether 0.5 40 0.5", "/tick 20");
        int below = 0;
        for (HunterEntity h : hunters()) {
            h.inventory.m_6211_();
            // The first hunter gets 10, 4 and 32, right at the thresholds; the second gets 9, 3
            // and 31, one below each.
            h.inventory.m_19173_(new ItemStack(Items.f_42580_, 10 - below));
            h.inventory.m_19173_(new ItemStack(Items.f_42584_, 4 - below));
            h.inventory.m_19173_(new ItemStack(Items.f_42594_, 32 - below++));
            // An age of 180 puts the next top-up inside the 20 ticks that follow.
            h.f_19797_ = 180;
        }
        tick(20);
        HunterEntity at = hunters().get(0), under = hunters().get(1);
        // The first hunter is left as it was; the second is raised to 25 and 11 (16 and 8 added)
        // and gets 64 of the Nether block rather than the overworld one.
        assertEquals(List.of(10, 4, 0), List.of(count(at, Items.f_42580_), count(at, Items.f_42584_), count(at, Items.f_42048_)));
        assertEquals(List.of(25, 11, 64), List.of(count(under, Items.f_42580_), count(under, Items.f_42584_), count(under, Items.f_42048_)));
    }
}
