package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the RTL netlist window: the netlist window of an elaborated design, whose netlist is the
 * RTL netlist.
 */
public class RtlNetlistWindowCmdHandler extends ScratchPadBase {

  private final FloorplanView floorplan;

  public RtlNetlistWindowCmdHandler(FloorplanView view) {
    // Shares the NETLIST window; only the id and the availability differ.
    super(view, ViewType.NETLIST);
    this.floorplan = view;
  }

  @Override
  public boolean isAvailable() {
    // Offered only for a design whose netlist is RTL.
    return super.isAvailable() && floorplan.getDesign() != null && floorplan.getDesign().getNetlist().isRtl();
  }

  @Override
  public String getId() {
    // Uses RTL_NETLIST's name, so the id differs from the plain netlist command.
    return "Show" + ViewType.RTL_NETLIST.getName().replace(" ", "") + "Window";
  }
}
