/*
 * Gated on the base class's add permission and an idle state; run opens the creation dialog only
 * after the view's read-only check passes.
 */
package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.CreateBlockDesignDialog;

/**
 * Opens the dialog that creates a block design in the project.
 */
public class CreateBlockDesignAction extends ViewAction {

  public CreateBlockDesignAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isAddAllowed() && !isBusy();
  }

  @Override
  protected void run() {
    // When the check returns false the dialog is not shown.
    if (view.checkReadOnlyProject()) {
      new CreateBlockDesignDialog(view.getFrame(), view.getDialogOwner()).showDialog();
    }
  }

  @Override
  protected String getCommandName() {
    return "CreateBlockDesign";
  }
}
