// Stand-in for the game's Nameable.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component m_7755_(); // getName

    default Component m_5446_() { return m_7755_(); } // getDisplayName

    Component m_7770_(); // getCustomName

    default boolean m_8077_() { return m_7770_() != null; } // hasCustomName
}
