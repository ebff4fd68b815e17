/*
 * Adapts the androidx TaskExecutor to two backends: a four-thread pool for disk work and a
 * main-looper Handler for posting. Disk tasks go straight to the pool, whose threads are named
 * with a fixed stem plus a running counter. The Handler is built once, on the first post, under a
 * lock, and is then shared by every later post. Where the platform allows, that Handler is
 * asynchronous, so its messages are not held back by sync barriers; otherwise a plain Handler is
 * used.
 */
package app.arch;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ArchTaskExecutorImpl extends TaskExecutor {

    private final Object lock = new Object();
    /**
     * One counter per factory names the threads arch_disk_io_0, arch_disk_io_1 and so on, in
     * creation order.
     */
    private final ExecutorService diskIo = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private static final String THREAD_NAME_STEM = "arch_disk_io_";
        private final AtomicInteger counter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(THREAD_NAME_STEM + counter.getAndIncrement());
            return thread;
        }
    });
    /**
     * Volatile so that a thread reading a non-null value in postToMainThread also sees the fully
     * built Handler.
     */
    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable r) {
        this.diskIo.execute(r);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable r) {
        // Double-checked locking: the lock is only taken while the Handler is still missing, and
        // the second check stops two racing threads from each building one.
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createMainHandler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(r);
    }

    private static Handler createMainHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }

        try {
            // Reflectively calls the (Looper, Callback, boolean) constructor; passing true
            // requests an asynchronous handler.
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, boolean.class});
            return constructor.newInstance(new Object[]{looper, null, true});
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e) {
            return new Handler(looper);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    /**
     * Keeps the API 28 call in its own class, so it is only loaded after the SDK check has passed.
     */
    @TargetApi(28)
    private abstract static class HandlerApi28 {
        private HandlerApi28() {
        }

        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
