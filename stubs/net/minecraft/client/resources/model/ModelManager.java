// Stand-in for the game's ModelManager: the client's baked models, with none here.
package net.minecraft.client.resources.model;

public class ModelManager {
}
