// Stand-in for Forge's EntityRenderersEvent: RegisterRenderers collects a renderer provider per entity type.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type,
                EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }

        /** The stand-in's own: the providers registered, by entity type, in order. */
        public Map<EntityType<?>, EntityRendererProvider<?>> providers() {
            return Collections.unmodifiableMap(providers);
        }
    }
}
