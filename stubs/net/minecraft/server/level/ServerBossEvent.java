// Stand-in for the game's ServerBossEvent: a boss bar with its visibility and the players who see it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    /** Every boss bar made, so the console's look can show them. */
    public static final List<ServerBossEvent> ALL = new ArrayList<>();
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
        ALL.add(this);
    }

    public void m_6543_(ServerPlayer player) { players.add(player); } // addPlayer

    public void removePlayer(ServerPlayer player) { players.remove(player); }

    public void m_7706_() { players.clear(); } // removeAllPlayers

    /**
     * A snapshot in this stub; the game returns a live unmodifiable view.
     */
    public Collection<ServerPlayer> m_8324_() { return List.copyOf(players); } // getPlayers

    public boolean isVisible() { return visible; }

    public void m_8321_(boolean visible) { this.visible = visible; } // setVisible
}
