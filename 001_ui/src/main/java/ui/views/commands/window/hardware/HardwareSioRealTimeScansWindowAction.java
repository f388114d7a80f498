/*
 * Unlike the SIO links and scans commands, this one opens nothing first; ScratchPadBase only
 * selects HARDWARE_SIO_REAL_TIME_SCANS when this view is current.
 */
package ui.views.commands.window.hardware;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the serial I/O real-time scans window.
 */
public class HardwareSioRealTimeScansWindowAction extends ScratchPadBase {

  public HardwareSioRealTimeScansWindowAction(ProjectView view) {
    super(view, ViewType.HARDWARE_SIO_REAL_TIME_SCANS);
  }
}
