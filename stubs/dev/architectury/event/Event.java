// Stand-in for Architectury's Event: keeps listeners; the invoker calls each in order and, for
// EventResult-returning events, stops at the first result that is not a pass.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A final class made by of; Architectury's Event is an interface from EventFactory and also offers
 * unregister and clearListeners.
 */
public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    private Event(Class<T> type) {
        invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (result instanceof EventResult r && r.interruptsFurtherEvaluation()) return r;
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        }));
    }

    public static <T> Event<T> of(Class<T> type) {
        return new Event<>(type);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
