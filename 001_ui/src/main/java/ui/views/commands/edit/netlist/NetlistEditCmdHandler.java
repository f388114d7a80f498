package ui.views.commands.edit.netlist;

import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Base of the netlist editing commands: they change the selected objects of the design (cells,
 * nets, ports, pins) with one Tcl command, for example "remove_net [get_nets {{n}}]".
 */
public abstract class NetlistEditCmdHandler extends FloorplanCmdHandler {

  /** The Tcl command, before the objects. */
  private final String tclCommand;

  /** The Tcl getter of the objects. */
  private final String getter;

  /** The kinds of the objects that the command changes. */
  private final BlockKind[] kinds;

  protected NetlistEditCmdHandler(FloorplanView view, String tclCommand, String getter, BlockKind... kinds) {
    super(view);
    this.tclCommand = tclCommand;
    this.getter = getter;
    this.kinds = kinds;
  }

  /** The selected objects that the command changes. */
  protected List<DataObject> getTargets() {
    return getSelectedOfKind(kinds);
  }

  /** The Tcl expression of the objects. */
  protected String objectsOf(List<DataObject> objects) {
    return tclObjects(getter, objects);
  }

  @Override
  public boolean canExecute() {
    // Disabled when no selected object has one of the kinds; run checks again all the same.
    return getDesign() != null && !isBusy() && !getTargets().isEmpty();
  }

  /** Whether the user agrees to the change; yes by default. */
  protected boolean confirm(List<DataObject> objects) {
    return true;
  }

  /** The Tcl command that changes the objects. */
  protected String buildCommand(List<DataObject> objects) {
    // Command and objects are joined by one space, so the getter's expression follows the command
    // text as its last argument.
    return tclCommand + " " + objectsOf(objects);
  }

  @Override
  protected void run() {
    List<DataObject> objects = getTargets();
    // Confirm is asked only when there is something to change; a refusal runs nothing.
    if (!objects.isEmpty() && confirm(objects)) {
      runTclCommand(buildCommand(objects));
    }
  }
}
