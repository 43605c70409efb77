// Stand-in for the game's DimensionType: only whether water boils there.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63857_ /* ultraWarm */) {
}
