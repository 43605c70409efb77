// Stand-in for Forge's RegisterKeyMappingsEvent: collects the key mappings a mod registers, for the host to read.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping key) {
        mappings.add(key);
    }

    /** The stand-in's own: the mappings registered, in order. */
    public List<KeyMapping> mappings() {
        return Collections.unmodifiableList(mappings);
    }
}
