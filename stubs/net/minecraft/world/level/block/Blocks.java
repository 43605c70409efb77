// Stand-in for the game's Blocks: the blocks of the stand-in's worlds, with an id lookup for /fill.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * The stub's own id lookup, with bare keys such as stone, in declaration order; the game finds
     * blocks through its registry by namespaced ids such as minecraft:stone.
     */
    public static final Map<String, Block> BY_ID = new LinkedHashMap<>();
    public static final Block f_50016_ = register(new Block("air", 0, false, true, null)); // AIR
    public static final Block f_49990_ = fluid(new Block("water", 100, false, true, null), new FluidState(Fluids.f_76193_)); // WATER
    public static final Block f_49991_ = fluid(new Block("lava", 100, false, true, null), new FluidState(Fluids.LAVA));
    public static final Block f_50069_ = register(new Block("stone", 1.5f, true, false, "pickaxe")); // STONE
    public static final Block f_50652_ = register(new Block("cobblestone", 2, true, false, "pickaxe")); // COBBLESTONE
    public static final Block f_50440_ = register(new Block("grass_block", 0.6f, true, false, "shovel")); // GRASS_BLOCK
    public static final Block f_50493_ = register(new Block("dirt", 0.5f, true, false, "shovel")); // DIRT
    public static final Block f_49992_ = register(new Block("sand", 0.5f, true, false, "shovel")); // SAND
    public static final Block f_49994_ = register(new Block("gravel", 0.6f, true, false, "shovel")); // GRAVEL
    public static final Block f_49999_ = register(new Block("oak_log", 2, true, false, "axe")); // OAK_LOG
    public static final Block f_50705_ = register(new Block("oak_planks", 2, true, false, "axe")); // OAK_PLANKS
    public static final Block f_50134_ = register(new Block("netherrack", 0.4f, true, false, "pickaxe")); // NETHERRACK
    public static final Block f_50259_ = register(new Block("end_stone", 3, true, false, "pickaxe")); // END_STONE
    public static final Block f_50080_ = register(new Block("obsidian", 50, true, false, "pickaxe")); // OBSIDIAN
    public static final Block f_50752_ = register(new Block("bedrock", -1, true, false, null)); // BEDROCK
    public static final Block f_50058_ = register(new Block("glass", 0.3f, true, false, null)); // GLASS
    public static final Block f_50041_ = register(new Block("white_wool", 0.8f, true, false, null)); // WHITE_WOOL
    public static final Block f_50033_ = register(new Block("cobweb", 4, false, false, null)); // COBWEB
    public static final Block f_50077_ = register(new Block("tnt", 0, true, false, null)); // TNT
    public static final Block f_50028_ = register(new Block("red_bed", 0.2f, true, false, null)); // RED_BED
    public static final Block f_50087_ = container(new Block("chest", 2.5f, true, false, "axe")); // CHEST
    public static final Block f_50325_ = container(new Block("trapped_chest", 2.5f, true, false, "axe")); // TRAPPED_CHEST
    public static final Block f_50618_ = container(new Block("barrel", 2.5f, true, false, "axe")); // BARREL
    public static final Block f_50456_ = container(new Block("shulker_box", 2, true, false, "pickaxe")); // SHULKER_BOX

    private static Block register(Block block) {
        BY_ID.put(block.id, block);
        return block;
    }

    private static Block fluid(Block block, FluidState fluid) {
        block.fluid = fluid;
        return register(block);
    }

    private static Block container(Block block) {
        block.hasContainer = true;
        return register(block);
    }
}
