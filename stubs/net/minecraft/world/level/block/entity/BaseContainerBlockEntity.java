// Stand-in for the game's BaseContainerBlockEntity: the 27 slots of a chest, barrel or shulker box.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity implements Container {
    /**
     * Always 27 slots; the game's class is abstract.
     */
    private final SimpleContainer items = new SimpleContainer(27);

    public BaseContainerBlockEntity(BlockPos pos) {
        super(pos);
    }

    @Override
    public int m_6643_() { return items.m_6643_(); } // getContainerSize

    @Override
    public ItemStack m_8020_(int slot) { return items.m_8020_(slot); } // getItem

    @Override
    public void m_6836_(int slot, ItemStack stack) { items.m_6836_(slot, stack); } // setItem
}
