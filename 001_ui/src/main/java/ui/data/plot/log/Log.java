package ui.data.plot.log;

import java.util.logging.Logger;

/**
 * The log of the device views (the package and device plots and their loaders): it writes through
 * the Java logger "ui.plot", debug messages at the FINE level.
 */
public final class Log {

  /** A logger with the levels that the views use. */
  public static final class Writer {

    private final Logger logger;

    Writer(Logger logger) {
      this.logger = logger;
    }

    public void debug(String message) {
      // Written only when the level of "ui.plot" or a parent lets FINE through.
      logger.fine(message);
    }

    public void info(String message) {
      logger.info(message);
    }

    public void warn(String message) {
      logger.warning(message);
    }

    public void error(String message) {
      logger.severe(message);
    }
  }

  /**
   * One writer shared by all the views.
   */
  public static final Writer LOGGER = new Writer(Logger.getLogger("ui.plot"));

  private Log() {
  }

  public static void debug(String message) {
    // A shortcut for LOGGER.debug, at the same FINE level.
    LOGGER.debug(message);
  }
}
