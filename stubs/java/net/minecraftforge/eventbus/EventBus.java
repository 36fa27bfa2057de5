// Stand-in for Forge's EventBus (not the real class): dispatches posted events to listeners by event type, subclasses included.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Entry(Class<?> type, Type generic, Consumer<Event> call) {}

    private final List<Entry> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Class<?> c = isClass ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                m.setAccessible(true);
                Object owner = isClass ? null : target;
                Type generic = null;
                if (m.getGenericParameterTypes()[0] instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> arg)
                    generic = arg;
                listeners.add(new Entry(m.getParameterTypes()[0], generic, e -> invoke(m, owner, e)));
            }
        }
    }

    private static void invoke(Method m, Object owner, Event e) {
        try {
            m.invoke(owner, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Listener<T> listener) {
        // Forge's addListener takes any Consumer, but this stub needs a serializable lambda or
        // method reference and throws IllegalArgumentException when it cannot read the event type.
        addListener(eventType(listener), listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Entry(type, null, e -> listener.accept((T) e)));
    }

    // Reads the parameter type of the listener's method from its serialized form.
    @SuppressWarnings("unchecked")
    private static <T extends Event> Class<T> eventType(Listener<T> listener) {
        try {
            Method replace = listener.getClass().getDeclaredMethod("writeReplace");
            replace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) replace.invoke(listener);
            String sig = lambda.getInstantiatedMethodType();
            String name = sig.substring(sig.indexOf("(L") + 2, sig.indexOf(';')).replace('/', '.');
            return (Class<T>) Class.forName(name, false, listener.getClass().getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + listener, ex);
        }
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added, with no priorities, and each match runs
        // whatever the cancel state; Forge orders listeners by EventPriority and skips cancelled
        // events unless a listener asks to receive them.
        for (Entry entry : listeners) {
            if (!entry.type().isInstance(event)) continue;
            if (entry.generic() != null && !entry.generic().equals(event.genericType())) continue;
            entry.call().accept(event);
        }
        return event.isCanceled();
    }
}
