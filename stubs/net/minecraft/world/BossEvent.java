// Stand-in for the game's BossEvent: a boss bar's name, progress, colour and overlay.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0f;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    /**
     * No UUID is taken or kept here, unlike the game's BossEvent, where each bar carries an id.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() { return name; }

    public void m_6456_(Component name) { this.name = name; } // setName

    public float getProgress() { return progress; }

    public void m_142711_(float progress) { this.progress = progress; } // setProgress

    public BossBarColor getColor() { return color; }

    public void m_6451_(BossBarColor color) { this.color = color; } // setColor

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
