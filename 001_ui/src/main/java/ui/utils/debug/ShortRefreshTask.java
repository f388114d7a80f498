/*
 * Background task that waits 200 ms and writes one thread dump to ErrorLogger's jstack and pstack
 * file names. It swallows any exception, then clears ErrorLogger.dumpThread.
 */
package ui.utils.debug;

import ui.frmwork.BackgroundTask;

class ShortRefreshTask extends BackgroundTask {

  ShortRefreshTask(String name) {
    super(name);
  }

  @Override
  public Object construct() {

    try {
      Thread.sleep(200);

      Thread.yield();

      ErrorLogger.writeThreadDumpFiles(ErrorLogger.getJstackFileName(), ErrorLogger.getPstackFileName(), false);
    } catch (Exception e1) {}
    ErrorLogger.dumpThread = null;
    return null;
  }
}
