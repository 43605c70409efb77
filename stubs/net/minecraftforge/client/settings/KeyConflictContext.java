// Stand-in for Forge's KeyConflictContext: the usual places a key binding is active.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}
