/*
 * Built only for a FloorplanView; ScratchPadBase selects the PORTS window kind when that view is
 * current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the I/O ports window.
 */
public class PortsWindowCmdHandler extends ScratchPadBase {

  public PortsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.PORTS);
  }
}
