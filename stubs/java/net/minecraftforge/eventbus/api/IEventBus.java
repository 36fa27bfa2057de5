// Stand-in for Forge's IEventBus (not the real class): registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    // A class registers its static @SubscribeEvent methods, an object its instance ones.
    void register(Object target);

    // The event type is read from the method reference or lambda (hence Serializable).
    <T extends Event> void addListener(Listener<T> listener);

    // Plain: listener with an explicit event type.
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    // Returns true when a listener cancelled the event.
    boolean post(Event event);

    interface Listener<T> extends Consumer<T>, Serializable {
    }
}
