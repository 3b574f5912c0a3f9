// Stand-in for Forge's event bus: register(Object) takes an object's @SubscribeEvent instance methods, or a class's
// static ones; post() calls them by priority until the event is cancelled, and says whether it was.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private record Listener(EventPriority priority, Class<?> eventType, Method method, Object target) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null && Modifier.isStatic(method.getModifiers()) == isClass)
                listeners.add(new Listener(subscription.priority(), method.getParameterTypes()[0], method, isClass ? null : target));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // Unlike Forge, where a listener may opt in to cancelled events, no later listener
            // runs once the event is cancelled.
            if (event.isCanceled() || !listener.eventType.isInstance(event))
                continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }

    public int listenerCount() {
        return listeners.size();
    }
}
