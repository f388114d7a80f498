/*
 * Carries out net creation for CreateNetDialog. execute builds either a bit range or plain nets
 * through TclCommands and keeps the result. setProgress then selects those nets in the owner's
 * view, clears the design's session flag if execute set it, and queues a routing refresh.
 */
package ui.cellcreate;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.Design;
import ui.frmwork.Task;
import ui.views.routing.util.FedUtils;

class CreateNetTask implements Task {
  private List createdNets;
  private boolean lockedHierarchy;
  final Design dataAccess;
  final boolean busMode;
  final List netNames;
  final List connections;
  final int fromBit;
  final int toBit;
  final CreateNetDialog owner;

  CreateNetTask(CreateNetDialog dialog, Design design, boolean bus, List names, List connectionList, int from, int to) {
    this.owner = dialog;
    this.dataAccess = design;
    this.busMode = bus;
    this.netNames = names;
    this.connections = connectionList;
    this.fromBit = from;
    this.toBit = to;
  }

  @Override
  public String getTitle() {
    return "Create Net";
  }

  @Override
  public String getMessage() {
    return "Creating nets...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    // The flag is raised only if it was not already set, and lockedHierarchy records that this
    // task raised it.
    if (!this.dataAccess.isSessionFlag()) {
      this.lockedHierarchy = true;
      this.dataAccess.setSessionFlag(true);
    }
    else {
      this.lockedHierarchy = false;
    }
    if (this.busMode) {
      this.createdNets = TclCommands.createNetRange(this.dataAccess, this.netNames, this.connections, this.fromBit, this.toBit);
    }
    else {
      this.createdNets = TclCommands.createNets(this.dataAccess, this.netNames, this.connections);
    }
  }

  @Override
  public void setProgress(int status) {
    if ((this.createdNets != null) && (!this.createdNets.isEmpty())) {
      this.owner.viewContext.getDesign().getSelectionManager().select(this.createdNets, this.owner.viewContext);
    }
    // Clears the flag only when this task set it, so a flag raised elsewhere stays set.
    if (this.lockedHierarchy) {
      this.dataAccess.setSessionFlag(false);
    }
    // Deferred with invokeLater so the routing refresh runs on the Swing event thread after the
    // current work.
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
