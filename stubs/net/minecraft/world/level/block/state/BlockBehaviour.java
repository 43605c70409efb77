// Stand-in for the game's BlockBehaviour: holds the block state base class.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;

public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block getBlock() { return block; }

        public boolean m_60713_(Block other) { return block == other; } // is

        public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir

        public boolean m_280296_() { return block.solid; } // isSolid

        public boolean m_247087_() { return block.replaceable; } // canBeReplaced

        public float m_60800_(BlockGetter level, BlockPos pos) { return block.hardness; } // getDestroySpeed

        public SoundType m_60827_() { return block.soundType; } // getSoundType

        public FluidState getFluidState() { return block.fluid; }

        /**
         * Prints the bare id, such as stone, where the game's state prints the block as
         * Block{minecraft:stone} followed by any properties in brackets.
         */
        @Override
        public String toString() { return block.id; }
    }
}
