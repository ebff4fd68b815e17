package easy.co.il.easy3;

public class Trace {

    /**
     * 0 equals NONE, so every method here logs nothing. A message logs when this level is at least
     * its threshold, so raising it enables that level and all lower ones.
     */
    private static final int LOGGING_LEVEL = 0;

    public static final int NONE = 0;
    public static final int ERRORS_ONLY = 1;
    public static final int ERRORS_WARNINGS = 2;
    public static final int ERRORS_WARNINGS_INFO = 3;
    public static final int ERRORS_WARNINGS_INFO_DEBUG = 4;

    /**
     * Send a debug log message.
     *
     * @param tag the Tag of the debug log, mostly the class simple name.
     * @param msg the message of the debug log.
     */
    public static void d(String tag, String msg) {
        // Logs only at level 4. Callers still build the msg string even when nothing is logged.
        if (LOGGING_LEVEL >= ERRORS_WARNINGS_INFO_DEBUG) android.util.Log.d(tag, msg);
    }

    /**
     * Send an error log message.
     *
     * @param tag  the Tag of the error log, mostly the class simple name.
     * @param msg  the message of the error log.
     */
    public static void e(String tag, String msg) {
        if (LOGGING_LEVEL >= ERRORS_ONLY) android.util.Log.e(tag, msg);
    }

    /**
     * Send an error log message.
     *
     * @param tag  the Tag of the error log, mostly the class simple name.
     * @param msg  the message of the error log.
     * @param tr an exception to log
     */
    public static void e(String tag, String msg, Exception tr) {
        if (LOGGING_LEVEL >= ERRORS_ONLY) android.util.Log.e(tag, msg, tr);
    }

    /**
     * Send an info log message.
     *
     * @param tag the Tag of the info log, mostly the class simple name.
     * @param msg the message of the info log.
     */
    public static void i(String tag, String msg) {
        if (LOGGING_LEVEL >= ERRORS_WARNINGS_INFO) android.util.Log.i(tag, msg);
    }

    /**
     * Send a warning log message.
     *
     * @param tag the Tag of the warning log, mostly the class simple name.
     * @param msg the message of the warning log.
     */
    public static void w(String tag, String msg) {
        if (LOGGING_LEVEL >= ERRORS_WARNINGS) android.util.Log.w(tag, msg);
    }

}
