/*
 * Runs ErrorLogger.deleteOldLogs on a named thread, passing 14 and the application's working
 * directory path.
 */
package ui.utils.debug;

import ui.utils.AppUtils;

class DebugInfoThread extends Thread {
  DebugInfoThread(String name) {
    super(name);
  }

  @Override
  public void run() {
    ErrorLogger.deleteOldLogs(14, AppUtils.getWorkingDirectoryPath());
  }
}
