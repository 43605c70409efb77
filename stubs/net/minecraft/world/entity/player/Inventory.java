// Stand-in for the game's Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        // Main slots only; the game's inventory also holds armor and offhand.
        super(36);
    }

    /** Merges the stack into the slots, leaving in it what did not fit; true when all of it fit. */
    public boolean m_36054_(ItemStack stack) { // add
        ItemStack rest = m_19173_(stack);
        stack.m_41764_(rest.m_41613_());
        return rest.m_41619_();
    }
}
