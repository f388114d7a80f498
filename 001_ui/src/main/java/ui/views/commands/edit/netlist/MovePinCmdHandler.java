/*
 * Locks one selected LUT input pin to a physical pin that the user types, by rewriting the
 * LOCK_PINS property of the pin's cell.
 */
package ui.views.commands.edit.netlist;

import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Moves the selected input pin of a LUT to the physical pin that the user names (for example
 * A3): the pin is locked there.
 */
public class MovePinCmdHandler extends NetlistEditCmdHandler {

  public MovePinCmdHandler(FloorplanView view) {
    super(view, "set_property LOCK_PINS", "get_pins", DataType.TERMINAL, DataType.INST_TERM);
  }

  @Override
  public boolean canExecute() {
    // Enabled only when exactly one pin is selected; run checks the count again before prompting.
    return super.canExecute() && getTargets().size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> pins = getTargets();
    if (pins.size() != 1) {
      return;
    }
    String physical = CustomOptionPane.promptText(view.getFrame(), "Physical pin (for example A3):", (Resource) null,
        "Move Pin", JOptionPane.QUESTION_MESSAGE);
    if (physical == null || physical.trim().isEmpty()) {
      return;
    }
    String pin = objectsOf(Collections.singletonList(pins.get(0)));
    String cell = "[get_cells -of_objects " + pin + "]";
    String ref = "[get_property REF_PIN_NAME " + pin + "]";
    // Drops any entry of the cell's LOCK_PINS for this logical pin and appends the new one. With
    // I0:A1 I1:A2, pin I0 and the answer A3, it becomes I1:A2 I0:A3.
    runTclCommand("set_property LOCK_PINS [concat [lsearch -all -inline -not -glob [get_property -quiet LOCK_PINS " + cell
        + "] " + ref + ":*] " + ref + ":" + physical.trim() + "] " + cell);
  }

  @Override
  public String getCommandId() {
    return "MovePin";
  }
}
