// Stand-in for the game's Block: a block kind with its hardness, solidity and fitting tool.
package net.minecraft.world.level.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block implements ItemLike {
    public final String id;
    public final float hardness;
    public final boolean solid;
    public final boolean replaceable;
    public final String toolKind;
    public final SoundType soundType;
    public FluidState fluid = new FluidState(Fluids.EMPTY);
    /** Chests, barrels and shulker boxes hold a container block entity. */
    public boolean hasContainer;
    public Item item;
    private final BlockState defaultState = new BlockState(this);

    public Block(String id, float hardness, boolean solid, boolean replaceable, String toolKind) {
        this.id = id;
        this.hardness = hardness;
        this.solid = solid;
        this.replaceable = replaceable;
        this.toolKind = toolKind;
        // Each block gets its own SoundType with place sound block.<id>.place; the game shares
        // SoundType constants, so grass_block there places with block.grass.place.
        this.soundType = new SoundType(id);
    }

    public BlockState m_49966_() { return defaultState; } // defaultBlockState

    @Override
    public Item m_5456_() { return item != null ? item : Items.AIR; } // asItem

    public static Block m_49814_(Item item) { // byItem
        return item instanceof BlockItem blockItem ? blockItem.m_40614_() : Blocks.f_50016_;
    }

    @Override
    public String toString() { return id; }
}
