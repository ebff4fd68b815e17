/*
 * Filters messages by a fixed threshold and hands those that pass to the subclass's write method.
 * Levels are compared by their order in the enum, so a message passes when its level is not below
 * the threshold.
 */
package app.log

import org.koin.core.logger.Level as LogLevel

abstract class Logger(val level: LogLevel) {
    fun debug(msg: String): Unit = log(LogLevel.DEBUG, msg)
    fun error(msg: String): Unit = log(LogLevel.ERROR, msg)
    fun info(msg: String): Unit = log(LogLevel.INFO, msg)
    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    private fun isLoggable(msgLevel: LogLevel): Boolean = level <= msgLevel
    private fun log(msgLevel: LogLevel, msg: String) {
        if (isLoggable(msgLevel))
            write(msgLevel, msg)
    }

    abstract fun write(level: LogLevel, msg: String)
}
