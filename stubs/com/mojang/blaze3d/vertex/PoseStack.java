// Stand-in for the game's PoseStack: the transform stack passed to render calls (empty here).
package com.mojang.blaze3d.vertex;

/**
 * Unlike the game's PoseStack, this stub holds no pose and has no methods.
 */
public class PoseStack {
}
