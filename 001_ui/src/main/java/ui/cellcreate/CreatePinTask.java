/*
 * Carries out pin creation for CreatePinDialog. execute builds either a pin range or single pins
 * with the chosen direction. setProgress selects the created pins in the owner's view and queues a
 * routing refresh on the Swing event thread.
 */
package ui.cellcreate;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.Design;
import ui.data.ahier.PinDirection;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

class CreatePinTask implements Task {
  private List createdPins;
  final boolean busMode;
  final Design dataAccess;
  final List names;
  final PinDirection direction;
  final int fromBit;
  final int toBit;
  final CreatePinDialog owner;

  CreatePinTask(CreatePinDialog dialog, boolean bus, Design design, List pinNames, PinDirection pinDirection, int from, int to) {
    this.owner = dialog;
    this.busMode = bus;
    this.dataAccess = design;
    this.names = pinNames;
    this.direction = pinDirection;
    this.fromBit = from;
    this.toBit = to;
  }

  @Override
  public String getTitle() {
    return "Create Pin";
  }

  @Override
  public String getMessage() {
    return "Creating pin...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    // In bus mode the names and the from/to bounds go to createPinRange; otherwise each name
    // becomes one pin.
    if (this.busMode) {
      this.createdPins = TclCommands.createPinRange(this.dataAccess, this.names, this.direction, this.fromBit, this.toBit);
    }
    else {
      this.createdPins = TclCommands.createPins(this.dataAccess, this.names, this.direction);
    }
  }

  @Override
  public void setProgress(int status) {
    if ((this.createdPins != null) && (!this.createdPins.isEmpty())) {
      // The session flag is raised only around the selection call and is then cleared without
      // checking its earlier value.
      this.dataAccess.setSessionFlag(true);
      this.owner.viewContext.getSelection().select(this.createdPins, this.owner.viewContext);
      this.dataAccess.setSessionFlag(false);
    }
    // invokeLater defers the routing refresh to the Swing event thread.
    SwingUtilities.invokeLater(() -> FedUtils.updateRouting(this.owner.viewContext));
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }
}
