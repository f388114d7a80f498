package ui.views.commands.eco;

import ui.cellcreate.ConnectNetToPortDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that connects a net of the design to a top-level port (ECO).
 */
public class EcoConnectNetToTopPortCmdHandler extends AbstractViewCommand {

  public EcoConnectNetToTopPortCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled only while the view has an open design and nothing else is busy, since the dialog
    // works on the floorplan view.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new ConnectNetToPortDialog(getView().getFrame(), floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ECOConnectNetToTopPort";
  }
}
