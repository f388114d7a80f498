package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Moves the selected source files from the simulation sets to the active design source set, so
 * that they are used for synthesis and implementation too.
 */
public class MoveToDesignSetAction extends ViewAction {

  public MoveToDesignSetAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Enabled while the project is idle and at least one source file is selected.
    return !isBusy() && !getSelectedOfKind(DataType.SRC_FILE).isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE);
    if (!files.isEmpty() && view.checkReadOnlyProject()) {
      // Tcl evaluates [current_fileset] when the command runs, so the files go to whichever set is
      // active then.
      runTclCommand("move_files -fileset [current_fileset] " + tclObjects("get_files", files));
    }
  }

  @Override
  protected String getCommandName() {
    return "MoveToDesignSet";
  }
}
