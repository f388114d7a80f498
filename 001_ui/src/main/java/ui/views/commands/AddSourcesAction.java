package ui.views.commands;

import ui.project.dialogs.AddSourcesDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Adds or creates source files of the project: constraints, design sources or simulation sources
 * go to the active file set of their kind, referenced where they are or copied into the project.
 */
public class AddSourcesAction extends ViewAction {

  public AddSourcesAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Also disabled while the tool is busy.
    return isAddAllowed() && !isBusy();
  }

  @Override
  protected void run() {
    // The dialog opens only when checkReadOnlyProject returns true.
    if (view.checkReadOnlyProject()) {
      new AddSourcesDialog(view).showDialog();
    }
  }

  @Override
  protected String getCommandName() {
    return "AddSources";
  }
}
