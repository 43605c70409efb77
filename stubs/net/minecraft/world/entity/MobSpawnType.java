// Stand-in for the game's MobSpawnType: why a mob was spawned.
package net.minecraft.world.entity;

/**
 * The game's enum has more reasons, such as SPAWNER.
 */
public enum MobSpawnType {
    NATURAL, COMMAND, EVENT, SPAWN_EGG, MOB_SUMMONED
}
