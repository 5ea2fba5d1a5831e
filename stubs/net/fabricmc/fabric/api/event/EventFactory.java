// Stand-in for Fabric's event factory.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory
{
    private EventFactory()
    {
    }

    /** @return an event whose invoker invokerFactory makes from the array of its listeners. */
    public static <T> Event<T> createArrayBacked(final Class<T> type, final Function<T[], T> invokerFactory)
    {
        return new Event<>(type, invokerFactory);
    }
}
