package ui.utils.debug;

/**
 * The thread that removes the stale debug log files at start-up: those that a
 * {@link DebugInfoThread} finds older than 14 days in the working directory.
 */
class StaleLogCleanupThread extends DebugInfoThread {

  /**
   * Only names the thread; everything it does comes from DebugInfoThread.
   */
  StaleLogCleanupThread(String name) {
    super(name);
  }
}
