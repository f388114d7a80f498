/*
 * Serves as the cancel action that the state monitor hands to its progress panel. When the
 * implementation run is running, it cancels through the monitor's implementation dialog. Otherwise
 * it asks for confirmation and resets the runs collected for cancelling from the synthesis or
 * out-of-context run.
 */
package ui.views.statemonitor;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.table.IpStatusPanel;
import ui.data.experiment.Run;

class CancelOrResumeTask implements Runnable {
  final Run runningRun;
  final Run otherRun;
  final StateMonitorView monitor;
  
  CancelOrResumeTask(
    final StateMonitorView monitor,
    final Run runningRun,
    final Run runningOrFinishedRun) {
    
    this.monitor = monitor;
    this.runningRun = runningRun;
    this.otherRun = runningOrFinishedRun;
  }
  
  @Override
  public void run() {
    // While the host's views report busy, a click does nothing at all.
    if (monitor.host.getViews().isBusy()) {
      return;
    }
    if ((runningRun != null) && runningRun.isRunning()) {
      monitor.cancelImplementation();
    } else {
      // canceling synthesis or ooc
      int reply = monitor.confirmCancel(otherRun != null && (otherRun.isRunning() || otherRun.isQueued()));
      if (reply == JOptionPane.YES_OPTION) {
        ArrayList<Run> runs;
        // At least one of the two runs must be non-null here. The running run is the source of the
        // collection whenever it exists; the other run is used only when it is null.
        if (runningRun != null) {
          runs = runningRun.collectRunsToCancel(monitor.project.getRunSet());
        } else {
          runs = otherRun.collectRunsToCancel(monitor.project.getRunSet());
        }
        IpStatusPanel.resetRuns(
            monitor.host.getTopLevelAncestor(), monitor.project,
            runs, true, null);
      }
    }
  }
}
