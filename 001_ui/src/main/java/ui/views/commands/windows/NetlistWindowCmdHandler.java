/*
 * Built only for a FloorplanView; ScratchPadBase selects the NETLIST window kind when that view is
 * current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the netlist window.
 */
public class NetlistWindowCmdHandler extends ScratchPadBase {

  public NetlistWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.NETLIST);
  }
}
