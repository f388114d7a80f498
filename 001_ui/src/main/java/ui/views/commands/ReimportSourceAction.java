package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Imports the selected source files again from the places that they were imported from, so that
 * the project's copies take their changes.
 */
public class ReimportSourceAction extends ViewAction {

  public ReimportSourceAction(ProjectView view) {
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
    // An empty selection or a failed read-only check sends no command.
    if (!files.isEmpty() && view.checkReadOnlyProject()) {
      runTclCommand("reimport_files " + tclObjects("get_files", files));
    }
  }

  @Override
  protected String getCommandName() {
    return "ReimportSource";
  }
}
