/*
 * Opens the port creation dialog for the floorplan view; this dialog is given no frame. The
 * command is enabled only while a view and its design exist and nothing is busy.
 */
package ui.views.commands.eco;

import ui.createport.CreatePortDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that creates top-level ports in the design (ECO).
 */
public class EcoCreatePortsCmdHandler extends AbstractViewCommand {

  public EcoCreatePortsCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreatePortDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ECOCreatePorts";
  }
}
