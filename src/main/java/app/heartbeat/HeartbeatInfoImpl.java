/*
 * Decides which heartbeats are due by asking a HeartbeatStorage, obtained through a provider, two
 * questions for the same instant: one about the input and one global. The public path wraps
 * storage creation from a Context in a Lazy, so the storage is built on the first lookup rather
 * than at construction. The two answers combine into a HeartbeatType. The instance also holds the
 * set of consumers and a single-thread executor.
 */
package app.heartbeat;

import app.inject.Provider;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    private static final ThreadFactory threadFactory = r -> {
        return new Thread(r, "heartbeat-information-executor");
    };
    private final Set sdks;
    private final Executor executor;

    private Provider storageProvider;

    /**
     * The pool has no core threads, at most one thread and an unbounded queue, so queued tasks run
     * one at a time. The thread ends after 30 idle seconds.
     */
    private HeartbeatInfoImpl(Context context, Set sdks) {
        this(new Lazy(() -> createStorage(context)), sdks,
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory));
    }

    public static Component component() {
        return Component.c(HeartbeatInfo.class)
                .add(Dependency.j(Context.class)).add(Dependency.l(HeartbeatConsumer.class))
                .factory(container -> create(container))
                .d();
    }

    private static HeartbeatInfo create(ComponentContainer container) {
        return new HeartbeatInfoImpl(
                (Context) container.a(Context.class),
                container.b(HeartbeatConsumer.class));
    }

    private static HeartbeatStorage createStorage(Context context) {
        return HeartbeatStorage.getInstance(context);
    }


    @Override
    public HeartbeatType getHeartbeatInfo(String input) {
        long now = System.currentTimeMillis();

        // Both checks use one timestamp, and both always run. Example: SDK due and global not due
        // gives SDK; both due gives COMBINED.
        boolean found = ((HeartbeatStorage) storageProvider.get()).shouldSendSdkHeartbeat(input, now);

        boolean found2 = ((HeartbeatStorage) storageProvider.get()).shouldSendGlobalHeartbeat(now);
        if (found && found2) {
            return HeartbeatType.COMBINED;
        } else if (found2) {
            return HeartbeatType.GLOBAL;
        } else if (found) {
            return HeartbeatType.SDK;
        } else {
            return HeartbeatType.NONE;
        }
    }

    /**
     * Package-private, so a storage provider and an executor can be supplied directly.
     */
    HeartbeatInfoImpl(Provider storageProvider, Set sdks, Executor executor) {
        this.storageProvider = storageProvider;
        this.sdks = sdks;
        this.executor = executor;
    }

}
