/*
 * Opens the cell creation dialog over the view's frame for the floorplan's design. The command is
 * enabled only while a floorplan view and its design exist and nothing is busy.
 */
package ui.views.commands.eco;

import ui.cellcreate.CreateCellDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that creates cells in the design (ECO).
 */
public class EcoCreateCellsCmdHandler extends AbstractViewCommand {

  public EcoCreateCellsCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreateCellDialog(getView().getFrame(), floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ECOCreateCells";
  }
}
