// Stand-in for the game's EntityRendererProvider: builds an entity renderer from a context of baked models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ModelManager modelManager = new ModelManager();

        /**
         * Unlike the game, never throws for unknown layers.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { // bakeLayer
            return new ModelPart();
        }

        public ModelManager m_266367_() { // getModelManager
            return modelManager;
        }
    }
}
