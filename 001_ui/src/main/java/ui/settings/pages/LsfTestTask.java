/*
 * Tests the LSF connection in the background and reports the outcome in a dialog over the page.
 * run sends the command, a log list and the current project's directory to the cluster manager and
 * stores the result in passed. onFinished then reads passed and, on failure, the log lines that
 * test collected.
 */
package ui.settings.pages;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.experiment.ClusterManager;
import ui.project.Project2;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

class LsfTestTask extends BackgroundTask {
  private StringList log = new StringList();
  private String command;
  private boolean passed;
  final LsfConfigPage page;

  public LsfTestTask(LsfConfigPage page, String command) {
    super();
    this.page = page;
    this.command = command;
  }

  @Override
  public String getTitle() {
    return "Testing Connections to LSF";
  }

  @Override
  public String getStatusText() {
    return "Testing LSF...";
  }

  @Override
  public void run() {
    TaskStatus mainStatus = TclConsole.getStatus();

    // Query the ClusterManager object to run the LSF test.
    String projDir = "";
    // With no open project, projDir stays the empty string, and that is what the test receives.
    Project2 project = UiActions.getCurrentProject();
    if (project != null) {
      projDir = project.getDirectoryName();
    }

    passed = ClusterManager.testLsfConnection(command, log, projDir);
    // The console's shared status is set to DONE or FAILED to match the result.
    if (passed)
      mainStatus.setState(TaskStatus.DONE);
    else
      mainStatus.setState(TaskStatus.FAILED);

  }

  @Override
  public void onFinished(int reason) {
    // Report whether the connection test passed.
    if (passed) {
      CustomOptionPane.showTextDialog(page, "LSF Connection test passed.", "LSF Connection Test", JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      // On failure the dialog shows this header, then each log line on its own line.
      StringBuilder buf = new StringBuilder("LSF Connection test failed.\n");
      ItemIterator iter = log.items();
      while (iter.hasNext())
        buf.append(iter.next()).append("\n");

      String message = "LSF Connection test failed.";
      CustomOptionPane.showTextDialog(page, buf.toString(), "Test LSF Connection", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   *  {@inheritDoc}
   */
  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean isCancelable() {
    return true;
  }
}
