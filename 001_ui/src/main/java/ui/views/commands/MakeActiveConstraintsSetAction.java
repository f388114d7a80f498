package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Makes the selected constraint set the active one of the project.
 */
public class MakeActiveConstraintsSetAction extends ViewAction {

  public MakeActiveConstraintsSetAction(ProjectView view) {
    super(view);
  }

  /** The option of current_fileset that names a set of this command's kind. */
  protected String getSetOption() {
    // The simulation-set subclass returns -simset here; the rest of the command is shared.
    return "-constrset";
  }

  @Override
  protected boolean canRun() {
    // Exactly one set: with zero or several selected, the command stays disabled.
    return !isBusy() && getSelectedOfKind(DataType.FILE_SET).size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> sets = getSelectedOfKind(DataType.FILE_SET);
    // Checked again at run time; a failed read-only check also stops it.
    if (sets.size() == 1 && view.checkReadOnlyProject()) {
      runTclCommand("current_fileset " + getSetOption() + " " + tclObjects("get_filesets", sets));
    }
  }

  @Override
  protected String getCommandName() {
    return "MakeActiveConstraintsSet";
  }
}
