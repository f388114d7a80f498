/*
 * Flips IS_INVERTED on each selected pin, with one Tcl command per pin, and runs all of them
 * together.
 */
package ui.views.commands.edit.netlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Inverts the selected pins that can be inverted, or takes their inversion off.
 */
public class ToggleInversionCmdHandler extends NetlistEditCmdHandler {

  public ToggleInversionCmdHandler(FloorplanView view) {
    super(view, "set_property IS_INVERTED", "get_pins", DataType.TERMINAL, DataType.INST_TERM);
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    for (DataObject pin : getTargets()) {
      String expression = objectsOf(Collections.singletonList(pin));
      // Each pin reads its own value, so pins in mixed states all flip: a pin at 0 is set to 1 and
      // a pin at 1 is set to 0.
      commands.add("set_property IS_INVERTED [expr {![get_property IS_INVERTED " + expression + "]}] " + expression);
    }
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getCommandId() {
    return "ToggleInversion";
  }
}
