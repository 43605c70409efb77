// Stand-in for Forge's IEventBus: registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * Registers the @SubscribeEvent methods of the target: for an object its non-static ones, for a
     * Class its static ones. Each must take exactly one parameter, a subtype of Event.
     */
    void register(Object target);

    /** Adds a listener whose event type is the type argument of the consumer (lambda or method reference). */
    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * Runs the listeners for the event's type and its supertypes, in priority order. Once a
     * cancelable event is canceled, the remaining listeners are skipped.
     *
     * @return true if the event is cancelable and was canceled
     */
    boolean post(Event event);
}
