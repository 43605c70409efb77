// Stand-in for the game's Fluids.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final FlowingFluid f_76193_ = new FlowingFluid("water"); // WATER
    public static final FlowingFluid LAVA = new FlowingFluid("lava");
}
