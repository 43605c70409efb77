// Stand-in for the game's SoundSource: the volume channel of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Ordinals differ from the game's, which also has MUSIC, RECORDS, WEATHER, AMBIENT and VOICE.
     */
    MASTER, HOSTILE, NEUTRAL, BLOCKS, PLAYERS
}
