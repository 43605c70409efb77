// Stand-in for the game's ParticleOptions: what a particle is.
package net.minecraft.core.particles;

/**
 * The game's interface also declares its type and network writing.
 */
public interface ParticleOptions {
}
