// Stand-in for the game's GuiEventListener: marks a screen element that takes input (a marker here).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
