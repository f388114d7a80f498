package ui.views.commands.reconfig;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Moves the selected source files into a reconfigurable module that the user names, or out of
 * their reconfigurable module back to the design sources.
 */
public class ReconfigModuleMoveAction extends ViewAction {

  /** Whether the files are moved into a module (or out of theirs). */
  private final boolean toModule;

  public ReconfigModuleMoveAction(ProjectView view, boolean toModule) {
    super(view);
    this.toModule = toModule;
  }

  @Override
  protected boolean canRun() {
    // Enabled only while source files are selected. run reads the selection again, since it may
    // have changed after this check.
    return !isBusy() && !getSelectedOfKind(DataType.SRC_FILE).isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE);
    // The read-only check comes before the module prompt, so the user is never asked for a name
    // that cannot be used.
    if (files.isEmpty() || !view.checkReadOnlyProject()) {
      return;
    }
    if (toModule) {
      String module = CustomOptionPane.promptText(view.getFrame(), "Reconfigurable module:", (Resource) null,
          "Move to Reconfigurable Module", JOptionPane.QUESTION_MESSAGE);
      if (module != null && !module.trim().isEmpty()) {
        // Into a module: the files are moved to the named reconfigurable module. A blank or
        // cancelled name moves nothing.
        runTclCommand("move_files -of_objects [get_reconfig_modules {" + module.trim() + "}] " + tclObjects("get_files", files));
      }
    } else {
      // Out of a module: the files go back into the current fileset.
      runTclCommand("move_files -fileset [current_fileset] " + tclObjects("get_files", files));
    }
  }

  @Override
  protected String getCommandName() {
    // One class serves both menu commands, and the name follows the direction.
    return toModule ? "MoveToReconfigModule" : "MoveFromReconfigModule";
  }
}
