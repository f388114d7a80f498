package ui.views.commands.windows.device;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the device window.
 */
public class DeviceViewCmdHandler extends ScratchPadBase {

  public DeviceViewCmdHandler(FloorplanView view) {
    super(view, ViewType.DEVICE);
  }
}
