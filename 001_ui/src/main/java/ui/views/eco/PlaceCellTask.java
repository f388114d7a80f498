/*
 * Performs the placement chosen by PlaceCell. execute reads the owner's cell and belLocation
 * fields, so PlaceCell.run must set both before starting the task, and passes them to
 * TclCommands.placeCell. Progress reports ignore the percentage and queue a routing refresh of the
 * owner's view on the Swing event thread.
 */
package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

/**
 * PlaceCell task handler. 
 */
class PlaceCellTask implements Task {
  final PlaceCell placeCell;
  
  PlaceCellTask(PlaceCell owner) {
    placeCell = owner;
  }
  
  @Override
  public String getTitle() {
    return "Place Cell";
  }

  @Override
  public String getMessage() {
    return getTitle();
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    TclCommands.placeCell(placeCell.view.getDesign(), placeCell.cell, placeCell.belLocation, true);
  }

  @Override
  public void setProgress(int percentage) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        FedUtils.updateRouting(placeCell.view);
      }
    });
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return true;
  }
}
