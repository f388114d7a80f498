/*
 * Opens the cell creation dialog over the view's frame. The command is enabled whenever a design
 * is loaded and nothing is busy, whatever is selected.
 */
package ui.views.commands.edit.netlist;

import ui.cellcreate.CreateCellDialog;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Opens the dialog that adds cells to the design.
 */
public class AddCellCmdHandler extends FloorplanCmdHandler {

  public AddCellCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreateCellDialog(view.getFrame(), floorplanView).showDialog();
  }

  @Override
  public String getCommandId() {
    return "AddCell";
  }
}
