/*
 * Sends a runnable to the given TaskExecutor's serial executor.
 */
package app.concurrent;

public abstract class ExecutorHelper {

    public static void executeSerial(TaskExecutor taskExecutor, Runnable runnable) {
        taskExecutor.getSerialExecutor().execute(runnable);
    }
}
