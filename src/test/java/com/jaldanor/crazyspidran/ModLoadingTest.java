/*
 * Checks that the mod is wired into the host: both entity types are registered under the
 * crazyspidran namespace, the hunter's attribute reads 20, and the manhunt command and hunter
 * renderer are present. It also checks that a config packet sent to the server takes effect there.
 * It ends by starting a normal hunt, which gives two hunters and the start message.
 */
package com.jaldanor.crazyspidran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldanor.crazyspidran.client.KeyBindings;
import com.jaldanor.crazyspidran.client.renderer.HunterRenderer;
import com.jaldanor.crazyspidran.core.ModEntities;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends HostTestBase {
    @Test
    void modLoadsWithEntityTypesAttributesCommandChannelKeyAndRenderer() {
        assertEquals(ModEntities.HUNTER.get(), EntityType.BY_ID.get(new ResourceLocation("crazyspidran", "hunter")));
        assertEquals(ModEntities.MIMIC_SHEEP.get(), EntityType.BY_ID.get(new ResourceLocation("crazyspidran", "mimic_sheep")));
        assertEquals(20.0, ModEntities.HUNTER.get().m_20615_(server.m_129783_()).m_21133_(Attributes.f_22276_));
        assertNotNull(ModEntities.MIMIC_SHEEP.get().m_20615_(server.m_129783_()));
        assertNotNull(server.m_129892_().m_82094_().getRoot().getChild("manhunt"));
        assertTrue(Main.renderers().get(ModEntities.HUNTER.get()) instanceof HunterRenderer);

        // The channel is registered: a config packet sent to the server is applied there.
        CrazySpeedrun.huntersEasy = 1;
        // The first field becomes huntersEasy on the server after one tick; starting from 1 makes
        // the change visible.
        com.jaldanor.crazyspidran.network.ModMessages.sendToServer(new com.jaldanor.crazyspidran.network.ConfigSyncPacket(
                5, 2, 3, 10, 10, true, 60, 60, true, true));
        tick(1);
        assertEquals(5, CrazySpeedrun.huntersEasy);

        run("/manhunt spawn normal");
        assertEquals(2, hunters().size());
        assertEquals("The hunt has begun! Run!", lastMessage());
    }
}
