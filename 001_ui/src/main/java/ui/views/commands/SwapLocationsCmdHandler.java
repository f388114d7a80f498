/*
 * Swaps the locations of exactly two selected cells, or else two selected ports, through the Tcl
 * swap_locs command; cells win when both pairs are selected.
 */
package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Swaps the locations of the two selected cells, or of the two selected ports.
 */
public class SwapLocationsCmdHandler extends FloorplanCmdHandler {

  public SwapLocationsCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // Enabled only with an open design, a project that is not busy and exactly two objects of one
    // kind; three cells and one port leave it disabled.
    return getDesign() != null && !isBusy()
        && (getSelectedOfKind(DataType.INSTANCE).size() == 2 || getSelectedOfKind(DataType.PORT).size() == 2);
  }

  @Override
  protected void run() {
    List<DataObject> cells = getSelectedOfKind(DataType.INSTANCE);
    List<DataObject> ports = getSelectedOfKind(DataType.PORT);
    if (cells.size() == 2) {
      // Each one-element subList becomes its own object argument, so the two objects are passed in
      // selection order.
      runTclCommand("swap_locs " + tclObjects("get_cells", cells.subList(0, 1)) + " " + tclObjects("get_cells", cells.subList(1, 2)));
    } else if (ports.size() == 2) {
      runTclCommand("swap_locs " + tclObjects("get_ports", ports.subList(0, 1)) + " " + tclObjects("get_ports", ports.subList(1, 2)));
    }
  }

  @Override
  public String getCommandId() {
    return "SwapLocations";
  }
}
