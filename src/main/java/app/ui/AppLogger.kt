/*
 * Static logging entry points for info, error, warning, debug, verbose and plain messages;
 * @JvmStatic lets Java callers skip INSTANCE, and every body is empty.
 */
package app.ui

// Logging calls are no-ops.
object AppLogger {
    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
    }

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Exception) {
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String?) {
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String?) {
    }

    @JvmStatic
    fun logVerbose(tag: String?, message: String?) {
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
    }
}
