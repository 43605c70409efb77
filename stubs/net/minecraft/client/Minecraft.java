// Stand-in for the game's Minecraft client: the one instance, holding the open screen and the player it plays as.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_; // screen

    /** The stand-in's own: the server player this single-player client plays as (set by the host start). */
    public ServerPlayer player;

    private Minecraft() {
    }

    public static Minecraft m_91087_() { // getInstance
        return INSTANCE;
    }

    /** Opens the given screen (null closes it); an opened screen is sized 427x240 and built. */
    public void m_91152_(Screen screen) { // setScreen
        // Unlike the game, null here never opens a title or death screen.
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
