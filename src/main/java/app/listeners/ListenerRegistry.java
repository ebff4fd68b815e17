package app.listeners;

import java.util.concurrent.Executor;

/**
 * Unregistering names the event type and listener, but not the executor given at registration.
 */
public interface ListenerRegistry {
    void registerListener(Class eventType, Executor executor, Listener listener);

    void unregisterListener(Class eventType, Listener listener);
}
