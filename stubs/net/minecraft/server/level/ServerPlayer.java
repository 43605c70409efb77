// Stand-in for the game's ServerPlayer: the console's player, with op level, game mode, respawn and dimension change.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    private final String name;
    private int permissionLevel;
    /** Every system message this player has read, as printed. */
    public final java.util.List<String> received = new java.util.ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.f_8924_ = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public String getGameProfileName() { return name; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); } // getName

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; } // hasPermissions

    /**
     * No event is posted here; under Forge the change fires PlayerChangeGameModeEvent, which can
     * cancel it.
     */
    public boolean m_143403_(GameType mode) { // setGameMode
        if (gameMode == mode) return false;
        gameMode = mode;
        return true;
    }

    public GameType gameMode() { return gameMode; }

    /** Prints the message on the console as [Name] text, without the colour codes. */
    @Override
    public void m_213846_(Component message) { // sendSystemMessage
        String text = message.getString().replaceAll("\u00a7.", "");
        received.add(text);
        System.out.println("[" + name + "] " + text);
    }

    /** A dead player stays in the world until it respawns. */
    @Override
    protected void onDeath() { }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        ServerLevel from = m_284548_();
        m_8127_();
        if (level != from) {
            from.takeEntity(this);
            level.addEntity(this, false);
        }
        m_7678_(x, y, z, yRot, xRot);
        f_19789_ = 0;
        if (level != from) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
        }
    }

    /** Comes back to life at the overworld spawn and posts PlayerRespawnEvent. */
    public void respawn() {
        // This same object is revived here; the game replaces the player with a new ServerPlayer
        // on respawn.
        revive();
        ServerLevel overworld = f_8924_.m_129783_();
        BlockPos spawn = overworld.m_220360_();
        if (m_284548_() != overworld) {
            m_284548_().takeEntity(this);
            overworld.addEntity(this, false);
        }
        m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this, false));
    }
}
