package ui.views.hardware.sio;

import ui.views.HardwareDebugView;
import ui.views.labutil.sio.HardwareSioLinksView;

/**
 * The Links view of the hardware manager's serial I/O analyzer.
 */
public class SioLinksView extends HardwareSioLinksView {

  /**
   * Kept so getDebugView gives the view passed in, typed as HardwareDebugView.
   */
  private final HardwareDebugView view;

  public SioLinksView(HardwareDebugView view) {
    super(view);
    this.view = view;
  }

  public HardwareDebugView getDebugView() {
    return view;
  }
}
