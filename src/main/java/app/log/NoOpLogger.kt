/*
 * Its write method discards every message it receives.
 */
package app.log

import org.koin.core.logger.Level as LogLevel

class NoOpLogger : Logger(level = LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {}
}
