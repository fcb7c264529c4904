// Stand-in for Forge: an event bus that calls its listeners by event type and priority.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class, the only kind of target the mod hands in. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Returns true when a listener canceled the event; the later listeners are then skipped. */
    boolean post(Event event);
}
