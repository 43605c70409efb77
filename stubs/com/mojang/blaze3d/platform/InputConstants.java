// Stand-in for the game's InputConstants: only the kind of input a key code belongs to.
package com.mojang.blaze3d.platform;

/**
 * The game's InputConstants also has key lookup methods; this stub has only the enum.
 */
public class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }
}
