/*
 * Floorplan command, always enabled, that opens the new Pblock dialog for the current design, but
 * returns without showing anything when confirmStaleBeforeAction on the project view returns
 * false.
 */
package ui.views.commands;

import ui.boards.NewPblockDialog;
import ui.views.FloorplanView;

public class NewPblockAction extends AbstractViewCommand {

  public NewPblockAction(FloorplanView view) {
    super(view);
  }                           

  public boolean isEnabledCheck() {
    return(true);
  }

  public void run() {
    if (!projectView.confirmStaleBeforeAction()) {
      return;
    }
    NewPblockDialog dialog = new NewPblockDialog(window);
    dialog.setup(getDesign(), null, null, null, null, 0, 0, 0, 0);
    dialog.showDialog();
  }

  @Override
  public String getCommandName() {
    return "NewPblock";
  }
}
