// Stand-in for the game's Inventory: a player's 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_); // items

    @Override
    public int m_6643_() { return f_35974_.size(); } // getContainerSize

    @Override
    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); } // getItem

    @Override
    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); } // setItem

    /** Merges the stack into the slots; true when all of it fit. */
    public boolean m_36054_(ItemStack stack) { // add
        SimpleContainer view = new SimpleContainer(f_35974_.size());
        for (int i = 0; i < f_35974_.size(); i++) view.m_6836_(i, f_35974_.get(i));
        ItemStack rest = view.m_19173_(stack);
        for (int i = 0; i < f_35974_.size(); i++) f_35974_.set(i, view.m_8020_(i));
        stack.m_41764_(rest.m_41613_());
        return rest.m_41619_();
    }
}
