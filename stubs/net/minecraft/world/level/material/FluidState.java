// Stand-in for the game's FluidState: the fluid in a block.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_192917_(Fluid other) { return fluid == other; } // is

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}
