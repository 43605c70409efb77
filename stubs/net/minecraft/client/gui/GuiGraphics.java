// Stand-in for the game's GuiGraphics: draws nothing, but collects every string drawn on it, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) { // drawCenteredString
        drawn.add(text.getString());
    }

    /** The stand-in's own: the strings drawn so far, in order. */
    public List<String> drawn() {
        return Collections.unmodifiableList(drawn);
    }
}
