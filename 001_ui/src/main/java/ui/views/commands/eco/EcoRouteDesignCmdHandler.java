/*
 * Opens the routing dialog over the view's frame for the floorplan's design. The command is
 * enabled only while a floorplan view and its design exist and nothing is busy.
 */
package ui.views.commands.eco;

import ui.cellcreate.RouteDesignDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that routes the design (ECO).
 */
public class EcoRouteDesignCmdHandler extends AbstractViewCommand {

  public EcoRouteDesignCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new RouteDesignDialog(getView().getFrame(), floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ECORouteDesign";
  }
}
