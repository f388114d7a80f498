/*
 * Opens the port creation dialog for the floorplan view, with no frame passed. The command is
 * enabled whenever a design is loaded and nothing is busy.
 */
package ui.views.commands.edit.netlist;

import ui.createport.CreatePortDialog;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Opens the dialog that adds ports to the design.
 */
public class AddPortCmdHandler extends FloorplanCmdHandler {

  public AddPortCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreatePortDialog(floorplanView).showDialog();
  }

  @Override
  public String getCommandId() {
    return "AddPort";
  }
}
