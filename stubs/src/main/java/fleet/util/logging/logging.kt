// Stand-in for the fleet library's logging: only the members this project calls.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

/** A logger with lazily built messages, over java.util.logging. */
class KLogger(val logger: Logger) {
  inline fun trace(message: () -> Any?) {
    if (logger.isLoggable(Level.FINEST)) logger.finest(message().toString())
  }

  inline fun warn(error: Throwable?, message: () -> Any?) {
    if (logger.isLoggable(Level.WARNING)) logger.log(Level.WARNING, message().toString(), error)
  }
}

object KLoggers {
  fun logger(name: String): KLogger = KLogger(Logger.getLogger(name))
}

/** The logger of the calling class. */
@Suppress("NOTHING_TO_INLINE")
inline fun KLoggers.logger(): KLogger = logger(Throwable().stackTrace[0].className)
