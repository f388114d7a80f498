package ui.views.commands.hardware;

import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;
import ui.views.workspace.DesignStage;

/**
 * Base of the hardware manager's commands that act on the selected hardware objects (servers,
 * targets, devices, debug cores): the command runs one Tcl command of the hardware database on
 * all selected objects of its kinds, for example "refresh_hw_target [get_hw_targets {{t}}]".
 */
public abstract class HardwareObjectsAction extends ViewCommandBase {

  /** The Tcl command that the handler runs on the selected objects. */
  private final String tclCommand;

  /** The Tcl command that gets the objects by name, for example get_hw_devices. */
  private final String getter;

  /** The kinds of the objects that the command acts on. */
  private final BlockKind[] kinds;

  /**
   * The kinds array is stored as passed. Every selection check and lookup goes through it, so at
   * least one kind is needed.
   */
  protected HardwareObjectsAction(ProjectView view, String tclCommand, String getter, BlockKind... kinds) {
    super(view);
    this.tclCommand = tclCommand;
    this.getter = getter;
    this.kinds = kinds;
  }

  /** The hardware commands apply in the hardware manager. */
  @Override
  public boolean appliesToStage(DesignStage stage) {
    return stage == DesignStage.PROGRAM_DEBUG;
  }

  /** The command can run while an object of its kinds is selected. */
  @Override
  protected boolean canRun() {
    return hasSelectedOfKind(kinds);
  }

  /** The selected objects that the command acts on. */
  protected List<DataObject> getTargets() {
    return getSelectedOfKind(kinds);
  }

  /** The Tcl expression that names the objects, for example [get_hw_devices {{xc0}}]. */
  protected String objectsOf(List<DataObject> objects) {
    // getter fetches the objects by name, and its result becomes the argument of the Tcl command.
    return tclObjects(getter, objects);
  }

  /** The Tcl command that the handler runs on the objects. */
  protected String getTclCommand() {
    return tclCommand;
  }

  /** The Tcl command to run on the objects. */
  protected String buildCommand(List<DataObject> objects) {
    // Subclasses override this to change the command and keep the empty check in run. Example:
    // refresh_hw_target [get_hw_targets {{t}}].
    return getTclCommand() + " " + objectsOf(objects);
  }

  @Override
  protected void run() {
    List<DataObject> objects = getTargets();
    // The selection is read again here, and an empty one runs nothing.
    if (!objects.isEmpty()) {
      runTclCommand(buildCommand(objects));
    }
  }
}
