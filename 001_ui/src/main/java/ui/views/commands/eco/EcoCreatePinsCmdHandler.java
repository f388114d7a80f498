/*
 * Opens the pin creation dialog over the view's frame for the floorplan's design. The command is
 * enabled only while a floorplan view and its design exist and nothing is busy.
 */
package ui.views.commands.eco;

import ui.cellcreate.CreatePinDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that creates pins on cells of the design (ECO).
 */
public class EcoCreatePinsCmdHandler extends AbstractViewCommand {

  public EcoCreatePinsCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreatePinDialog(getView().getFrame(), floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ECOCreatePins";
  }
}
