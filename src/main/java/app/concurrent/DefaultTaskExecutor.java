/*
 * Implements the app's TaskExecutor by wrapping a caller-supplied Executor in a
 * SerialExecutorImpl, so that tasks run one after another on it. Main-thread work is posted to a
 * Handler on the main looper. executeOnTaskThread routes its work through ExecutorHelper to the
 * same serial executor.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor implements TaskExecutor {

    private final SerialExecutor serialExecutor;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posting means the command runs on a later turn of the main loop, even when execute is called
     * from the main thread.
     */
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            DefaultTaskExecutor.this.mainHandler.post(command);
        }
    };

    public DefaultTaskExecutor(Executor executor) {
        this.serialExecutor = new SerialExecutorImpl(executor);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainThreadExecutor;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        ExecutorHelper.executeSerial(this, runnable);
    }
}
