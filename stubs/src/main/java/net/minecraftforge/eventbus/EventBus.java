// Stand-in for Forge's EventBus: calls listeners in registration order with the events they accept.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    // type is the event class a method takes; null for a consumer, whose type is learnt by trying it.
    private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> misfits) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException(m + " must take exactly one Event");
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(params[0], e -> invoke(m, receiver, e), null));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) (Consumer<?>) listener, new HashSet<>()));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.type != null ? !l.type.isInstance(event) : l.misfits.contains(event.getClass())) continue;
            try {
                l.call.accept(event);
            } catch (ClassCastException e) {
                // A consumer's own cast failing at its entry (no frame of the listener's body on
                // top) means it takes another event type: remember and skip it.
                StackTraceElement[] at = e.getStackTrace();
                if (l.type != null || at.length > 0 && !at[0].getClassName().equals(EventBus.class.getName())
                        && !at[0].getClassName().contains("$$Lambda")) throw e;
                l.misfits.add(event.getClass());
            }
        }
        // Always false: nothing can be cancelled here. Forge's post returns true for a cancelled
        // event.
        return false;
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
