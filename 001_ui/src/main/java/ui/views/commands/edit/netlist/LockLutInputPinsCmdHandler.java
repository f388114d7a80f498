package ui.views.commands.edit.netlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Locks the input pins of the selected placed LUTs to the physical pins that they use now, so
 * that the router keeps them.
 */
public class LockLutInputPinsCmdHandler extends NetlistEditCmdHandler {

  public LockLutInputPinsCmdHandler(FloorplanView view) {
    super(view, "set_property LOCK_PINS", "get_cells", DataType.INSTANCE);
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    // One command per cell, because each LOCK_PINS value lists only that cell's own input pins.
    for (DataObject cell : getTargets()) {
      String expression = objectsOf(Collections.singletonList(cell));
      // Each entry pairs a logical pin with the last part of its BEL pin name, for example I2:A5.
      commands.add("set_property LOCK_PINS [join [lmap pin [get_pins -of_objects " + expression
          + " -filter {DIRECTION == IN}] {format %s:%s [get_property REF_PIN_NAME $pin] [lindex [split [get_bel_pins"
          + " -of_objects $pin] /] end]}]] " + expression);
    }
    // With no selected cells no Tcl runs.
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getCommandId() {
    return "LockLutInputPins";
  }
}
