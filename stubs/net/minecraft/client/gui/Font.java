// Stand-in for the game's Font: measures text at 6 pixels a character; draws nothing.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { // width
        // The game sums glyph widths instead.
        return text.length() * 6;
    }
}
