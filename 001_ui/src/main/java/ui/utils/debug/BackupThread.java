/*
 * Waits two seconds, ignoring interruption, then runs DebugBackup.backupDebugFiles and clears
 * DebugBackup.backupThread so a later report can start another backup.
 */
package ui.utils.debug;

class BackupThread extends Thread {
  BackupThread(String name) {
    super(name);
  }

  @Override
  public void run() {
    try {
      Thread.sleep(2000);
    } catch (InterruptedException ex) {}
    DebugBackup.backupDebugFiles();
    DebugBackup.backupThread = null;
  }
}
