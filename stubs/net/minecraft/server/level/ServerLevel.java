// Stand-in for the game's ServerLevel: a dimension of the server, on flat generated ground.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(server, dimension, new DimensionType(dimension == f_46429_), false);
    }

    /**
     * Overworld: grass at y 63 over dirt and stone, bedrock at the bottom. Nether: netherrack up to
     * y 31 and from y 127, bedrock at 0. End: an end stone island of radius 100 around 0,0 from y 50 to 60.
     */
    @Override
    protected Block generate(int x, int y, int z) {
        if (m_46472_() == f_46428_) {
            if (y == m_141937_()) return Blocks.f_50752_;
            if (y == 63) return Blocks.f_50440_;
            if (y >= 60 && y < 63) return Blocks.f_50493_;
            return y < 60 ? Blocks.f_50069_ : Blocks.f_50016_;
        }
        if (m_46472_() == f_46429_) {
            if (y == 0) return Blocks.f_50752_;
            return y <= 31 || y >= 127 ? Blocks.f_50134_ : Blocks.f_50016_;
        }
        boolean island = (long) x * x + (long) z * z <= 100 * 100 && y >= 50 && y <= 60;
        return island ? Blocks.f_50259_ : Blocks.f_50016_;
    }

    @Override
    public ServerLevel getLevel() { return this; }

    /** As in the game, a live view of the level's lookup, which a removed entity leaves at once. */
    public Iterable<Entity> m_8583_() { return java.util.Collections.unmodifiableList(entities); } // getAllEntities

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, // sendParticles
                                                   double dx, double dy, double dz, double speed) {
        // Sends nothing and returns count; the game returns how many players got the particles.
        return count;
    }
}
