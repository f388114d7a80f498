package ui.views.commands.eco;

import ui.actions.TclCommands;
import ui.cellcreate.PlaceDesignOptionsDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Places the design (place_design) with the options that the user gives. The options are
 * asked for in a dialog; the command then runs on the design in the Tcl console.
 */
public class EcoPlaceDesignCmdHandler extends AbstractViewCommand {

  public EcoPlaceDesignCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    PlaceDesignOptionsDialog dialog = new PlaceDesignOptionsDialog(getView().getFrame(), "Place Design");
    dialog.showDialog();
    // Cancelling the dialog runs nothing.
    if (!dialog.isOK()) {
      return;
    }
    // This dialog gives its field through getOptions; the text is trimmed, and an empty field
    // still reaches placeDesign.
    String options = dialog.getOptions().getText().trim();
    TclCommands.placeDesign(floorplanView.getFloorplan(), options);
  }

  @Override
  protected String getCommandName() {
    return "ECOPlaceDesign";
  }
}
