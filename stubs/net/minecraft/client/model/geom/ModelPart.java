// Stand-in for the game's ModelPart: a baked model part, with no geometry here.
package net.minecraft.client.model.geom;

public class ModelPart {
}
