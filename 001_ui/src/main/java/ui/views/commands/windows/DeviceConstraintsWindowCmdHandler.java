/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects DEVICE_CONSTRAINTS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the device constraints window.
 */
public class DeviceConstraintsWindowCmdHandler extends ScratchPadBase {

  public DeviceConstraintsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.DEVICE_CONSTRAINTS);
  }
}
