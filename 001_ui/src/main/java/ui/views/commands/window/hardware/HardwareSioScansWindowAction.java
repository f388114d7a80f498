package ui.views.commands.window.hardware;

import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the serial I/O scans window.
 */
public class HardwareSioScansWindowAction extends ScratchPadBase {

  public HardwareSioScansWindowAction(ProjectView view) {
    super(view, ViewType.HARDWARE_SIO_SCANS);
  }

  /** The hardware manager opens the window the first time it is shown. */
  @Override
  protected void run() {
    // Opened only on a hardware debug view that lacks it, before super.run selects it; other views
    // only select.
    if (view instanceof HardwareDebugView && ((HardwareDebugView) view).getSioScansView() == null) {
      ((HardwareDebugView) view).openSioScansView();
    }
    super.run();
  }
}
