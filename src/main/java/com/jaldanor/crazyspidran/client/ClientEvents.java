/*
 * Registers the config key and the hunter renderer during client startup, then on each client tick
 * turns presses of that key into an open config screen. Registration runs on the mod event bus
 * through one nested subscriber. The per-tick check runs on the main Forge bus through the other,
 * and both are limited to the client.
 */
package com.jaldanor.crazyspidran.client;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.client.gui.CrazyConfigScreen;
import com.jaldanor.crazyspidran.client.renderer.HunterRenderer;
import com.jaldanor.crazyspidran.core.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side registration: the config key, the screen it opens and the hunter renderer.
 */
public class ClientEvents {

    @Mod.EventBusSubscriber(modid = CrazySpeedrun.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(KeyBindings.OPEN_CONFIG_KEY);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.HUNTER.get(), HunterRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = CrazySpeedrun.MODID, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in a START and an END phase; returning on all but END keeps the
            // key from being polled twice per tick.
            if (event.phase != TickEvent.Phase.END) return;
            // Opens the screen only in game, when no other screen is open.
            while (KeyBindings.OPEN_CONFIG_KEY.m_90859_()) {
                // The loop calls the key until it returns false, so several presses in one tick
                // are all taken. After the first press opens the screen, this check makes the rest
                // do nothing, and a press while the screen is up keeps it.
                if (Minecraft.m_91087_().f_91080_ == null) {
                    Minecraft.m_91087_().m_91152_(new CrazyConfigScreen());
                }
            }
        }
    }
}
