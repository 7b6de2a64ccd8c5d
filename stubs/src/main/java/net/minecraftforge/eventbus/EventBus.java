// Stand-in for Forge's EventBus (see README): a plain list of listeners, called in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method method : cls.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + method);
            }
            Object receiver = statics ? null : target;
            // Listeners from register never receive cancelled events here, since this stub's
            // annotation has no receiveCanceled flag; Forge's @SubscribeEvent can ask for them.
            add(new Listener(sub.priority(), false, params[0], event -> invoke(method, receiver, event)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        add(new Listener(priority, receiveCanceled, eventType, event -> listener.accept((T) event)));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener listener : snapshot) {
            if (!listener.type().isInstance(event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled()) continue;
            listener.call().accept(event);
        }
        // Any event can end cancelled here, because this stub's Event lets every event be
        // cancelled; Forge's post reports true only for cancelable events.
        return event.isCanceled();
    }

    private void add(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
            // stable sort: same priority keeps registration order
            listeners.sort(Comparator.comparing(Listener::priority));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException re) throw re;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
