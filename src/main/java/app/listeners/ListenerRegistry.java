/*
 * Contract for registering an event handler per event class with an executor, and for
 * unregistering it.
 */
package app.listeners;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void registerListener(Class eventType, Executor executor, EventHandler listener);

    void unregisterListener(Class eventType, EventHandler listener);
}
