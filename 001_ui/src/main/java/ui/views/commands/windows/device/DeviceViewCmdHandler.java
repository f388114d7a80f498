package ui.views.commands.windows.device;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the device window: the floorplan's device view, in the diagram area of its workspace
 * (made the first time).
 */
public class DeviceViewCmdHandler extends ScratchPadBase {

  private final FloorplanView floorplan;

  public DeviceViewCmdHandler(FloorplanView view) {
    super(view, ViewType.DEVICE);
    this.floorplan = view;
  }

  @Override
  protected void run() {
    // The base selection is skipped, and the view model shows the device view; without one nothing
    // happens.
    if (floorplan.getViewModel() != null) {
      floorplan.getViewModel().showDeviceView();
    }
  }
}
