// Stand-in for Forge 47's event bus: hands each event to the @SubscribeEvent methods that take it.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private record Listener(Method method, Object target) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** Registers the @SubscribeEvent methods of an object (its instance methods) or of a class (its static ones). */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.add(new Listener(method, isClass ? null : target));
            }
        }
    }

    /** Hands the event to each listener whose parameter type it is, until one cancels it; true if cancelled. */
    public boolean post(Event event) {
        // Listeners run in registration order here; Forge orders them by priority first.
        for (Listener listener : List.copyOf(listeners)) {
            if (event.isCanceled()) break;
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
