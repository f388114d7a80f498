package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the RTL netlist window.
 */
public class RtlNetlistWindowCmdHandler extends ScratchPadBase {

  public RtlNetlistWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.RTL_NETLIST);
  }
}
