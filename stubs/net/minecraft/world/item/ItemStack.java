// Stand-in for the game's ItemStack: an item, a count and, for potions, the potion it holds.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null); // EMPTY
    private final Item item;
    private int count;
    /** Stands in for the potion tag the game keeps in the stack's NBT. */
    public Potion potion;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; } // isEmpty

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; } // getItem

    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount

    public void m_41764_(int count) { if (this != f_41583_) this.count = count; } // setCount

    public void m_41774_(int amount) { m_41764_(count - amount); } // shrink

    public void grow(int amount) { m_41764_(count + amount); }

    public int getMaxStackSize() { return m_41720_().maxStackSize; }

    public boolean m_150930_(Item item) { return m_41720_() == item; } // is

    public boolean m_204117_(TagKey<Item> tag) { return m_41720_().tags.contains(tag); } // is

    public float m_41691_(BlockState state) { return m_41720_().destroySpeed(state); } // getDestroySpeed

    /**
     * Carries over just the item, count and potion; the game's copy also copies the stack's whole
     * NBT tag and its pop time.
     */
    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.potion = potion;
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.potion, b.potion);
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item.id + (potion != null ? "(" + potion + ")" : "");
    }
}
