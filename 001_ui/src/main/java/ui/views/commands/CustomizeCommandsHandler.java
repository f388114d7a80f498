package ui.views.commands;

import ui.CustomCommands;
import ui.PlanAheadBaseTab;
import ui.frmwork.ActionHandler;
import ui.frmwork.custom.CustomCommandsDialog;

/**
 * Lets the user customize the commands that the menus and the toolbar offer besides the tool's
 * own: the Customize Commands dialog edits them, and on OK the toolbar takes them and stores them
 * in the custom commands file, which the menu reads.
 */
public class CustomizeCommandsHandler extends ActionHandler {

  private final PlanAheadBaseTab tab;

  public CustomizeCommandsHandler(PlanAheadBaseTab tab) {
    super(tab);
    this.tab = tab;
  }

  @Override
  protected boolean canRunSelf() {
    // Always runnable: the dialog needs neither a project nor a design.
    return true;
  }

  @Override
  protected void run() {
    CustomCommandsDialog dialog = new CustomCommandsDialog(tab.getWindow(), CustomCommands.getInstance().getCommandSet());
    dialog.showDialog();
    // Only OK applies the edited set; on cancel the command set passed to the dialog is not
    // applied.
    if (dialog.isOK()) {
      tab.getStatusBar().applyCustomCommandSet(dialog.getCommandSet());
    }
  }

  @Override
  public String getHandlerName() {
    return "CustomizeCommands";
  }
}
