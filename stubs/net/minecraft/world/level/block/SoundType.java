// Stand-in for the game's SoundType: the sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    private final SoundEvent placeSound;

    public SoundType(String name) {
        this.placeSound = new SoundEvent("block." + name + ".place");
    }

    public SoundEvent m_56777_() { return placeSound; } // getPlaceSound
}
