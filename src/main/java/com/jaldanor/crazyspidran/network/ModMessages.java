/*
 * Builds the mod's single network channel and its one client-to-server message, and lets the rest
 * of the mod send on it. register must run before sendToServer, which otherwise finds INSTANCE
 * still null.
 */
package com.jaldanor.crazyspidran.network;

import com.jaldanor.crazyspidran.CrazySpeedrun;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel; the config screen sends its values to the server through it.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1.0";
    private static SimpleChannel INSTANCE;
    private static int packetId = 0;

    /**
     * Hands out 0, 1, 2 and so on in call order, so message ids follow the order of messageBuilder
     * calls; ConfigSyncPacket gets 0.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation(CrazySpeedrun.MODID, "messages"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        INSTANCE.messageBuilder(ConfigSyncPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ConfigSyncPacket::new)
                .encoder(ConfigSyncPacket::toBytes)
                .consumerNetworkThread(ConfigSyncPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
