// Stand-in for Forge's IForgeRegistry: named entries of one kind.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;

/**
 * This is a class here, whereas Forge declares IForgeRegistry as an interface.
 */
public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new java.util.LinkedHashMap<>();
    private final BiConsumer<ResourceLocation, V> onRegister;

    IForgeRegistry(BiConsumer<ResourceLocation, V> onRegister) {
        this.onRegister = onRegister;
    }

    public void register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        onRegister.accept(id, value);
    }

    public V getValue(ResourceLocation id) { return entries.get(id); }
}
