// Stand-in for the game's SimpleContainer: a fixed number of slots that stacks merge into.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * No listeners or setChanged in this stub; the game's setItem and addItem notify listeners.
 */
public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() { return items.size(); } // getContainerSize

    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); } // getItem

    @Override
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); } // setItem

    /** Merges the stack into matching stacks, then empty slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) { // addItem
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, rest)) {
                int moved = Math.min(rest.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                if (moved > 0) {
                    slot.grow(moved);
                    rest.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, rest.m_41777_());
                rest.m_41764_(0);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
