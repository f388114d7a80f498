/*
 * Runs the disconnection for DisconnectNets in the task framework. execute calls the base task's
 * execute and then hands the selected objects to TclCommands.disconnectNets.
 */
package ui.views.eco;

import java.util.List;

import ui.actions.TclCommands;
import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Task used to disconnect nets in an ECO design
 * 
 * 
 */
class DisconnectNetTask extends NetDisconnectTask {
  final DisconnectNets owner;
  private List<DataObject> connections;

  public DisconnectNetTask(DisconnectNets owner, FloorplanView view, List connections) {
    super(view);
    this.owner = owner;
    this.connections = connections;
  }

  @Override
  public String getTitle() {
    return "Disconnect Net";
  }

  @Override
  public String getMessage() {
    return "Disconnecting nets...";
  }

  @Override
  public void execute() {
    super.execute();
    // The design comes from the owner command's view, which is the same view DisconnectNets passes
    // to the superclass constructor.
    TclCommands.disconnectNets(owner.view.getDesign(), connections);
  }
}
