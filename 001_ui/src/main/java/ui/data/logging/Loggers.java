package ui.data.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The loggers of the data layer: LOG writes through the Java logger "ui.data", whose level the
 * logging configuration sets (debug messages are written at the FINE level).
 */
public final class Loggers {

  /** A logger with the levels that the data layer uses. */
  public static final class Log {

    private final Logger logger;

    Log(Logger logger) {
      this.logger = logger;
    }

    public boolean isDebugEnabled() {
      // Lets callers skip building a debug message that would not be written.
      return logger.isLoggable(Level.FINE);
    }

    public void debug(String message) {
      // Written only when the level of "ui.data" or a parent lets FINE through.
      logger.fine(message);
    }

    public void info(String message) {
      logger.info(message);
    }

    public void warn(String message) {
      // Warnings map to WARNING and errors to SEVERE, so the configured level filters them the
      // same way.
      logger.warning(message);
    }

    public void error(String message) {
      logger.severe(message);
    }

    public void error(String message, Throwable cause) {
      logger.log(Level.SEVERE, message, cause);
    }
  }

  /**
   * Shared by the whole data layer; the logger itself comes from the JDK's logger registry by
   * name.
   */
  public static final Log LOG = new Log(Logger.getLogger("ui.data"));

  private Loggers() {
  }
}
