package ui.views.commands.eco;

import ui.actions.TclCommands;
import ui.cellcreate.OptDesignDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Optimizes the design (opt_design) with the options that the user gives. The options are
 * asked for in a dialog; the command then runs on the design in the Tcl console.
 */
public class EcoOptDesignCmdHandler extends AbstractViewCommand {

  public EcoOptDesignCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    OptDesignDialog dialog = new OptDesignDialog(getView().getFrame(), "Optimize Design");
    dialog.showDialog();
    // Cancelling the dialog runs nothing.
    if (!dialog.isOK()) {
      return;
    }
    // The options are trimmed; an empty field still reaches optimizeDesign, as an empty string.
    String options = dialog.getOptionsField().getText().trim();
    TclCommands.optimizeDesign(floorplanView.getFloorplan(), options);
  }

  @Override
  protected String getCommandName() {
    return "ECOOptDesign";
  }
}
