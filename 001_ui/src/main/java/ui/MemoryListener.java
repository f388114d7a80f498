package ui;

import javax.swing.SwingUtilities;

import ui.boards.widgets.OutOfMemoryDialog;
import ui.utils.AppEnvironment;
import ui.utils.monitor.memory.MemoryMonitor;

/**
 * Called by the memory monitor when the GUI's memory runs low: shows the out-of-memory dialog
 * over the active frame, a warning while the GUI still runs and the error once memory is
 * exhausted. The owner keeps the dialog while it shows, so a second report does not open another.
 */
class MemoryListener implements Runnable {

  private final PlanAhead owner;

  MemoryListener(PlanAhead owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Deferred to the event thread, where Swing components must be created and shown.
    SwingUtilities.invokeLater(this::showDialog);
  }

  private void showDialog() {
    // A dialog already showing, or no GUI mode, drops this report rather than queueing it.
    if (owner.dialogHost != null || !AppEnvironment.isGuiMode()) {
      return;
    }
    ProjectWindow frame = owner.getActiveFrame();
    owner.dialogHost = MemoryMonitor.isOutOfMemory()
        ? new OutOfMemoryDialog(frame, true, true)
        : new OutOfMemoryDialog(frame);
    try {
      owner.dialogHost.pack();
      owner.dialogHost.setLocationRelativeTo(frame);
      owner.dialogHost.setVisible(true);
    } finally {
      // Cleared even when showing throws, so one failure does not block every later report.
      owner.dialogHost = null;
    }
  }
}
