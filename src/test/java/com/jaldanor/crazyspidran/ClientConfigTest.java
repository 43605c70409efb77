/*
 * Drives the config screen with typed console lines and checks its button labels, when its values
 * reach the static settings, and that the server applies a ConfigSyncPacket only for an operator.
 * It also checks the texture path the hunter renderer takes from a custom name, and that a new
 * hunter lays a trap only while traps are on. Each test starts from the defaults HostTestBase
 * sets.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.*;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.core.ModEntities;
import com.jaldanor.crazyspidran.network.ConfigSyncPacket;
import com.jaldanor.crazyspidran.network.ModMessages;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ClientConfigTest extends HostTestBase {
    /**
     * Joins the open screen's button labels with a bar after removing each section sign and the
     * character after it, so colour codes stay out of the compared text.
     */
    private String labels() {
        return client().f_91080_.buttons().stream().map(b -> b.m_6035_().getString().replaceAll("\u00a7.", ""))
                .collect(Collectors.joining("|"));
    }

    @Test
    void keyOpensScreenButtonsCycleAndCloseWrites() {
        CrazySpeedrun.huntersEasy = 20;
        CrazySpeedrun.mimicSheepChance = 100;
        CrazySpeedrun.teleportDistance = 150;
        CrazySpeedrun.respawnCooldown = 120;
        run("key k");
        var screen = client().f_91080_;
        assertEquals("Hunters (Easy): 20|Hunters (Normal): 2|Hunters (Hard): 3|Hunters (Nightmare): 10|Mimic Sheep Chance: 100%"
                + "|Teleport Leash: ON|Spawn Distance: 150 blocks|Respawn Cooldown: 120s|Hunter Pearls: ON|Hunter Traps: ON|Close", labels());
        // Clicks each value button once. From the preset values this wraps Easy from 20 to 1 and
        // Mimic Sheep Chance from 100 to 0.
        for (int i = 1; i <= 10; i++) run("click " + i);
        run("click 2", "click 7", "click 8", "key k");
        // Pressing the key while the screen is open keeps the same screen object.
        assertSame(screen, client().f_91080_);
        assertEquals("Hunters (Easy): 1|Hunters (Normal): 4|Hunters (Hard): 4|Hunters (Nightmare): 11|Mimic Sheep Chance: 0%"
                + "|Teleport Leash: OFF (Terminator)|Spawn Distance: 50 blocks|Respawn Cooldown: 15s|Hunter Pearls: OFF|Hunter Traps: OFF|Close", labels());
        // The setting still reads 120, so cycling changes only the screen's own copy until the
        // screen closes.
        assertEquals(120, CrazySpeedrun.respawnCooldown);
        run("click 11");
        assertNull(client().f_91080_);
        // Button 11 is Close, which writes all ten values in the order that settings() lists them.
        assertEquals(List.of(1, 4, 4, 11, 0, false, 50, 15, false, false), settings());
        run("key k", "click 1", "esc");
        assertNull(client().f_91080_);
        // Escape writes as well: one click moves Easy from 1 to 2, and that change survives
        // closing.
        assertEquals(2, CrazySpeedrun.huntersEasy);
    }

    private List<Object> settings() {
        return List.of(CrazySpeedrun.huntersEasy, CrazySpeedrun.huntersNormal, CrazySpeedrun.huntersHard,
                CrazySpeedrun.huntersNightmare, CrazySpeedrun.mimicSheepChance, CrazySpeedrun.enableTeleportLeash,
                CrazySpeedrun.teleportDistance, CrazySpeedrun.respawnCooldown, CrazySpeedrun.enableHunterPearls,
                CrazySpeedrun.enableHunterTraps);
    }

    @Test
    void syncAppliesOnlyFromOpsWithEveryField() {
        String denied = "[Manhunt] You do not have Operator (OP) permissions to modify configuration layouts!";
        // Closing the screen as a non-operator still sends its values, and the server answers with
        // this refusal instead of a change.
        run("/deop", "key k", "esc");
        assertEquals(denied, lastMessage());
        List<Object> before = settings();
        ConfigSyncPacket packet = new ConfigSyncPacket(4, 5, 6, 7, 30, false, 100, 45, true, false);
        ModMessages.sendToServer(packet);
        // One tick lets the server handle the packet before the settings are compared.
        tick(1);
        assertEquals(before, settings());
        assertEquals(denied, lastMessage());
        run("/op");
        ModMessages.sendToServer(packet);
        tick(1);
        // The packet's ten constructor arguments land in the same order that settings() reads
        // them.
        assertEquals(List.of(4, 5, 6, 7, 30, false, 100, 45, true, false), settings());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void hunterSkinIsItsNameOrTheDefault() {
        EntityRenderer renderer = Main.renderers().get(ModEntities.HUNTER.get());
        HunterEntity hunter = ModEntities.HUNTER.get().m_20615_(server.m_129783_());
        String dir = "crazyspidran:textures/entity/hunters/";
        // With no custom name the renderer uses the default texture.
        assertEquals(dir + "hunter.png", renderer.m_5478_(hunter).toString());
        // A name is trimmed and lowercased; underscore, dash, dot and slash are kept. A name with
        // an inner space, a non-ASCII letter, or an empty name falls back to hunter.png.
        for (String[] c : new String[][] {{"Dream", "dream"}, {" a_b-1.2/x ", "a_b-1.2/x"}, {"Steve Jobs", "hunter"}, {"Jäger", "hunter"}, {"", "hunter"}}) {
            hunter.m_6593_(Component.m_237113_(c[0]));
            assertEquals(dir + c[1] + ".png", renderer.m_5478_(hunter).toString(), c[0]);
        }
    }

    @Test
    void hunterSetsTrapsOnlyWhenTrapsAreOn() {
        for (boolean traps : new boolean[] {false, true}) {
            // Runs the setup again so each pass gets a fresh game and default settings before
            // traps is set.
            startGame();
            CrazySpeedrun.enableHunterTraps = traps;
            HunterEntity hunter = ModEntities.HUNTER.get().m_20615_(server.m_129783_());
            hunter.m_7678_(0.5, 64, 3.8, 180, 0);
            // Null spawn arguments still load the kit, which includes eight Items.f_41863_.
            hunter.m_6518_(server.m_129783_(), null, null, null, null);
            hunter.m_6710_(player);
            server.m_129783_().m_7967_(hunter);
            tick(4);
            assertTrue(player.m_20096_());
            assertEquals(traps, server.m_129783_().m_8055_(player.m_20183_()).m_60713_(Blocks.f_50033_));
            // Laying the trap takes one of the eight, leaving seven; with traps off all eight
            // stay. The single Items.f_42448_ must remain in both cases.
            assertEquals(traps ? 7 : 8, hunter.findInInventory(Items.f_41863_).m_41613_());
            assertFalse(hunter.findInInventory(Items.f_42448_).m_41619_());
        }
    }
}
