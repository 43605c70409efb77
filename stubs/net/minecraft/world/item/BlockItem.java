// Stand-in for the game's BlockItem: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
        block.item = this;
    }

    public Block m_40614_() { return block; } // getBlock
}
