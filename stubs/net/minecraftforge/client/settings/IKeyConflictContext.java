// Stand-in for Forge's IKeyConflictContext: where a key binding is active (a marker here; nothing checks it).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
