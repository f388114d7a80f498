package ui.utils.debug;

import ui.data.common.AppMode;
import ui.frmwork.BackgroundTask;
import ui.utils.AppUtils;

/**
 * Rewrites the thread dump files every 15 seconds until shutdown.
 */
class RefreshTask extends BackgroundTask {

  RefreshTask(String name) {
    super(name);
  }

  @Override
  public Object construct() {

    String pstackFileName;

    try {
      while (true) {
        //  sleep 15 seconds and then update the stack traces by writing a new stack trace file
        Thread.sleep(15 * 1000);

        Thread.yield();

        pstackFileName = null;

        // Pstack output is only requested while enabled; otherwise null is passed.
        if (AppMode.isPstackEnabled()) {
          pstackFileName = ErrorLogger.getPstackFileName();
        }

        ErrorLogger.writeThreadDumpFiles(ErrorLogger.getJstackFileName(), pstackFileName, false);

        //  check if we are in the process of exiting
        if (AppUtils.isShutdown()) {
          break;
        }
      }
    } catch (Exception e1) {}
    // Cleared so a new dump task may be started.
    ErrorLogger.dumpThread = null;
    return null;
  }
}
