/*
 * A view command that opens the dialog for writing the project as Tcl on the view's frame, and
 * registers under the name WriteProjectTcl.
 */
package ui.views.commands.export;

import ui.project.dialogs.WriteProjectTclDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that writes the project as a Tcl script.
 */
public class WriteProjectTclAction extends ViewAction {

  public WriteProjectTclAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // The command stays disabled with no open project or while the view is busy.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new WriteProjectTclDialog(view.getFrame(), view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "WriteProjectTcl";
  }
}
