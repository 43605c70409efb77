// Stand-in for the game's BlockPos: an immutable block position, with a mutable variant.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * This always makes a new position, even for a zero offset, where the game returns this.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121945_(Direction d) { // relative
        return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_());
    }

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); } // above

    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); } // above

    public BlockPos m_7495_() { return m_7918_(0, -1, 0); } // below

    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); } // below

    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); } // north

    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); } // south

    public BlockPos m_122024_() { return m_121945_(Direction.WEST); } // west

    public BlockPos m_122029_() { return m_121945_(Direction.EAST); } // east

    public BlockPos m_7949_() { return this; } // immutable

    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); } // mutable

    /**
     * The game's MutableBlockPos also offers set, move, setX and setZ, but only setY exists here.
     */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_142448_(int y) { // setY
            this.y = y;
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); } // immutable
    }
}
