package ui.views.commands.edit.netlist;

import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Lets the router assign the input pins of the selected LUTs anew: their pins are unlocked and
 * the nets of the LUTs are routed again.
 */
public class ReassignLutInputPinsCmdHandler extends NetlistEditCmdHandler {

  public ReassignLutInputPinsCmdHandler(FloorplanView view) {
    super(view, "reset_property LOCK_PINS", "get_cells", DataType.INSTANCE);
  }

  @Override
  protected void run() {
    List<DataObject> cells = getTargets();
    if (!cells.isEmpty()) {
      String expression = objectsOf(cells);
      // Unlocking comes first so the routing that follows may choose new physical pins; every net
      // on the cells is routed again.
      runTclCommands(Arrays.asList("reset_property LOCK_PINS " + expression,
          "route_design -nets [get_nets -of_objects " + expression + "]"));
    }
  }

  @Override
  public String getCommandId() {
    return "ReassignLutInputPins";
  }
}
