/*
 * Opens the net creation dialog over the view's frame. The command is enabled whenever a design is
 * loaded and nothing is busy, whatever is selected.
 */
package ui.views.commands.edit.netlist;

import ui.cellcreate.CreateNetDialog;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Opens the dialog that adds nets to the design.
 */
public class AddNetCmdHandler extends FloorplanCmdHandler {

  public AddNetCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreateNetDialog(view.getFrame(), floorplanView).showDialog();
  }

  @Override
  public String getCommandId() {
    return "AddNet";
  }
}
