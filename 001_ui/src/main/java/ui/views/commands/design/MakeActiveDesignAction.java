package ui.views.commands.design;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Makes the selected run the active run of the project: the flow's steps then work on it.
 */
public class MakeActiveDesignAction extends ViewAction {

  public MakeActiveDesignAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Exactly one run must be selected, since current_run takes one.
    return !isBusy() && getSelectedOfKind(DataType.EXP_RUN).size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> runs = getSelectedOfKind(DataType.EXP_RUN);
    // This is checked again because the selection may change between enabling and running; the
    // project must also pass checkReadOnlyProject.
    if (runs.size() == 1 && view.checkReadOnlyProject()) {
      runTclCommand("current_run " + tclObjects("get_runs", runs));
    }
  }

  @Override
  protected String getCommandName() {
    return "MakeActiveDesign";
  }
}
