// Stand-in for the game's CommandSourceStack: a command run by a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds the player and server a command runs for.
 */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server) {
        this.player = player;
        this.server = server;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here")).create();
        return player;
    }

    public MinecraftServer m_81377_() { return server; } // getServer

    public boolean hasPermission(int level) { return player == null || player.m_20310_(level); }

    /**
     * Ignores broadcastToAdmins, unlike the game, which when it is true also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { // sendSuccess
        if (player != null) player.m_213846_(message.get());
    }

    public void m_81352_(Component message) { // sendFailure
        if (player != null) player.m_213846_(Component.m_237119_().m_130940_(ChatFormatting.RED).m_7220_(message));
    }
}
