// Stand-in for the game's PotionUtils: the potion an item stack carries.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) { // getPotion
        return stack.potion != null ? stack.potion : Potions.EMPTY;
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) { // setPotion
        stack.potion = potion;
        return stack;
    }
}
