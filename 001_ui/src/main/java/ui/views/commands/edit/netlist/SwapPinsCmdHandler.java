package ui.views.commands.edit.netlist;

import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Swaps the physical pins of the two selected input pins of a LUT: each is locked to the pin
 * that the other used.
 */
public class SwapPinsCmdHandler extends NetlistEditCmdHandler {

  public SwapPinsCmdHandler(FloorplanView view) {
    super(view, "set_property LOCK_PINS", "get_pins", DataType.TERMINAL, DataType.INST_TERM);
  }

  @Override
  public boolean canExecute() {
    // Exactly two pins, one for each side of the swap.
    return super.canExecute() && getTargets().size() == 2;
  }

  /** The physical pin of the pin, the last part of its BEL pin's name. */
  private String physicalPinOf(String pin) {
    String belPin = evalTclResult("get_bel_pins -of_objects " + pin);
    if (belPin == null || belPin.trim().isEmpty()) {
      return null;
    }
    String name = belPin.trim();
    // Keeps the text after the last slash; with no slash lastIndexOf gives -1 and the whole name
    // is kept.
    return name.substring(name.lastIndexOf('/') + 1);
  }

  @Override
  protected void run() {
    List<DataObject> pins = getTargets();
    if (pins.size() != 2) {
      return;
    }
    String first = objectsOf(Collections.singletonList(pins.get(0)));
    String second = objectsOf(Collections.singletonList(pins.get(1)));
    String firstPhysical = physicalPinOf(first);
    String secondPhysical = physicalPinOf(second);
    // If either pin has no BEL pin, nothing is locked.
    if (firstPhysical == null || secondPhysical == null) {
      return;
    }
    // Both pairs go in one LOCK_PINS list on the first pin's cell, so the pins must share a cell.
    // If the first uses A2 and the second A5, the first is locked to A5 and the second to A2.
    runTclCommand("set_property LOCK_PINS [list [get_property REF_PIN_NAME " + first + "]:" + secondPhysical
        + " [get_property REF_PIN_NAME " + second + "]:" + firstPhysical + "] [get_cells -of_objects " + first + "]");
  }

  @Override
  public String getCommandId() {
    return "SwapPins";
  }
}
