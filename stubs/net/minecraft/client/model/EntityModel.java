// Stand-in for the game's EntityModel: the model of an entity kind; holds nothing and draws nothing.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {
    }
}
