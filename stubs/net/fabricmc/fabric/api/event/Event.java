// Stand-in for Fabric's event: its listeners, and an invoker made anew from them at each register.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T>
{
    private final Class<T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private T invoker;

    Event(final Class<T> type, final Function<T[], T> invokerFactory)
    {
        this.type = type;
        this.invokerFactory = invokerFactory;
        update();
    }

    public T invoker()
    {
        return invoker;
    }

    public void register(final T listener)
    {
        // A null listener is simply stored here, while Fabric's event rejects it with an
        // exception.
        listeners.add(listener);
        update();
    }

    @SuppressWarnings("unchecked")
    private void update()
    {
        invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0)));
    }
}
