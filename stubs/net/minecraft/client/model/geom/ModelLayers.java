// Stand-in for the game's ModelLayers: the player model layers the hunter renderer bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = // PLAYER
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
    public static final ModelLayerLocation f_171164_ = // PLAYER_INNER_ARMOR
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "inner_armor");
    public static final ModelLayerLocation f_171165_ = // PLAYER_OUTER_ARMOR
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "outer_armor");

    private ModelLayers() {
    }
}
