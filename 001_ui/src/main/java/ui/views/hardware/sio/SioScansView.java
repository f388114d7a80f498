package ui.views.hardware.sio;

import ui.views.HardwareDebugView;
import ui.views.labutil.sio.HardwareSioScansView;

/**
 * The Scans view of the hardware manager's serial I/O analyzer.
 */
public class SioScansView extends HardwareSioScansView {

  /**
   * Kept so getDebugView gives the view passed in, typed as HardwareDebugView.
   */
  private final HardwareDebugView view;

  public SioScansView(HardwareDebugView view) {
    super(view);
    this.view = view;
  }

  public HardwareDebugView getDebugView() {
    return view;
  }
}
