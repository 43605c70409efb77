// Stand-in for the game's KeyMapping: a named key binding that counts presses until the client consumes them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final IKeyConflictContext conflictContext;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode,
            String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** True once for each counted press. */
    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** A console press is a tap: the key counts as down while a press is waiting to be consumed. */
    public boolean m_90857_() { // isDown
        // The game returns the held key state instead, which Forge also gates on the conflict
        // context.
        return clickCount > 0;
    }

    /** The stand-in's own: the key's code (a GLFW key constant for KEYSYM). */
    public int getKeyCode() {
        return keyCode;
    }

    /** The stand-in's own: the key's name, e.g. "key.crazyspidran.open_config". */
    public String getName() {
        return name;
    }

    /** The stand-in's own: counts one press of the key. */
    public void press() {
        clickCount++;
    }
}
