/*
 * Contract pairing a serial background executor with a main-thread executor.
 */
package app.concurrent;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.concurrent.Executor;

public interface TaskExecutor {

    SerialExecutor getSerialExecutor();

    Executor getMainThreadExecutor();

    void executeOnTaskThread(Runnable runnable);
}
