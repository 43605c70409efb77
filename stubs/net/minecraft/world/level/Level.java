// Stand-in for the game's Level: blocks over generated flat ground, fluids, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<ResourceKey<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(DIMENSION, new ResourceLocation("overworld")); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(DIMENSION, new ResourceLocation("the_nether")); // NETHER
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(DIMENSION, new ResourceLocation("the_end")); // END

    public final boolean f_46443_; // isClientSide
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final MinecraftServer server;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** Crack stages shown by entities breaking blocks, by position. */
    public final Map<BlockPos, Integer> crackStages = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.f_46443_ = clientSide;
    }

    /** The ground this level is made of where nothing was set. */
    protected abstract Block generate(int x, int y, int z);

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    public DimensionType m_6042_() { return dimensionType; } // dimensionType

    public MinecraftServer m_7654_() { return server; } // getServer

    public RandomSource m_213780_() { return random; } // getRandom

    public long m_46467_() { return gameTime; } // getGameTime

    /**
     * Build limits come from the dimension key, not from the dimension type as in the game, so any
     * dimension but the overworld gets 0 to 256.
     */
    public int m_141937_() { return dimension == f_46428_ ? -64 : 0; } // getMinBuildHeight

    public int m_151558_() { return dimension == f_46428_ ? 320 : 256; } // getMaxBuildHeight

    /**
     * Difficulty is fixed here for every position; the game derives it from world difficulty, day
     * time, moon phase and chunk inhabited time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(2.0f); } // getCurrentDifficultyAt

    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); } // getSharedSpawnPos

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return Blocks.f_50016_.m_49966_();
        BlockState changed = changedBlocks.get(pos);
        return changed != null ? changed : generate(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock

    /** The blocks set since the level started, by position. */
    public Map<BlockPos, BlockState> changedBlocks() { return changedBlocks; }

    /**
     * Only stores the state: no neighbour or shape updates or block callbacks run as in the game,
     * and only blocks flagged with a container get a block entity.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        BlockPos key = pos.m_7949_();
        changedBlocks.put(key, state);
        if (!state.getBlock().hasContainer) blockEntities.remove(key);
        else if (!(blockEntities.get(key) instanceof BaseContainerBlockEntity)) blockEntities.put(key, new BaseContainerBlockEntity(key));
        return true;
    }

    /**
     * Drops one of the block's own item rather than rolling its loot table, and leaves air even
     * where the game would leave the block's fluid.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && state.getBlock().m_5456_() != Items.AIR) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(state.getBlock())));
        }
        crackStages.remove(pos);
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /** The first free position above the column's top block of that kind, or the bottom of the world. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { // getHeightmapPos
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockState state = m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            // Every type but WORLD_SURFACE shares one test here, where the game gives each
            // heightmap type its own rule.
            boolean counts = type == Heightmap.Types.WORLD_SURFACE ? !state.m_60795_()
                    : state.m_280296_() || !state.getFluidState().isEmpty();
            if (counts) return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
        }
        return new BlockPos(pos.m_123341_(), m_141937_(), pos.m_123343_());
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) { // destroyBlockProgress
        if (progress < 0 || progress >= 10) crackStages.remove(pos);
        else crackStages.put(pos.m_7949_(), progress);
    }

    /**
     * Both sounds do nothing here; the game plays them or sends them to nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
    }

    public void m_7605_(Entity entity, byte event) { // broadcastEntityEvent
    }

    /** Adds a new entity unless a listener cancels its EntityJoinLevelEvent. */
    public boolean m_7967_(Entity entity) { // addFreshEntity
        return addEntity(entity, false);
    }

    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (entity.m_213877_() || entities.contains(entity)) return false;
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Takes an entity out of this level: a removed one, or one changing dimension. */
    public void takeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return m_6443_(type, box, e -> true);
    }

    public List<Player> m_6907_() { // players
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof Player player && !player.m_213877_()) players.add(player);
        return players;
    }

    public Player m_46003_(UUID uuid) { // getPlayerByUUID
        for (Player player : m_6907_()) if (player.m_20148_().equals(uuid)) return player;
        return null;
    }

    /** The nearest player within the distance (any distance when negative); never spectators, and no creative players when the flag is set. */
    public Player m_45924_(double x, double y, double z, double distance, boolean noCreative) { // getNearestPlayer
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : m_6907_()) {
            if (player.m_5833_() || (noCreative && player.m_7500_())) continue;
            double d = player.m_20275_(x, y, z);
            if (d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** One game tick: every entity that is neither removed nor riding ticks once. */
    public void tick() {
        // Only game time and entities advance; the game's tick also runs weather, day time and
        // scheduled and random block ticks.
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && entity.m_9236_() == this) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
