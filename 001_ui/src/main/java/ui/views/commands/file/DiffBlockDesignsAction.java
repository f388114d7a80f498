/*
 * A view command that opens the block design comparison dialog for the view and registers as
 * DiffBlockDesigns. It is enabled only while a project is open and the view is not busy.
 */
package ui.views.commands.file;

import ui.design.dialogs.CompareBlockDesignsDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that compares two block designs.
 */
public class DiffBlockDesignsAction extends ViewAction {

  public DiffBlockDesignsAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new CompareBlockDesignsDialog(view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "DiffBlockDesigns";
  }
}
