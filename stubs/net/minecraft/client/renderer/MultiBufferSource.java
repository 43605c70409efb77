// Stand-in for the game's MultiBufferSource: the vertex buffers passed to render calls (empty here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
