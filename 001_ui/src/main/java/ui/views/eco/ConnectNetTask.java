/*
 * Runs the net connection for ConnectNets as a background task. The command supplies the design,
 * the map of nets to terminal sources and the target hierarchy node, and execute passes all three
 * to TclCommands.connectNetsInCell after the base task's own execute.
 */
package ui.views.eco;

import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierSource;
import ui.views.routing.util.FedUtils;
import ui.frmwork.BackgroundTask;

/**
 * Task used to connect nets in an ECO design
 * 
 * 
 */
class ConnectNetTask extends BackgroundTask {
  final ConnectNets owner;
  private Design design;
  private Map<Object, Set<HierSource>> connections;
  private Hierarchy targetNode;

  ConnectNetTask(ConnectNets owner, Design design, Map<Object, Set<HierSource>> connections, Hierarchy targetNode) {
    this.owner = owner;
    this.design = design;
    this.connections = connections;
    this.targetNode = targetNode;
  }

  @Override
  public String getTitle() {
    return "Connect Net";
  }

  @Override
  public String getMessage() {
    return "Connecting nets...";
  }

  @Override
  public void execute() {
    super.execute();
    TclCommands.connectNetsInCell(design, connections, targetNode);
  }

  @Override
  public void setProgress(int percentage) {
    // The percentage is not read; each progress report only queues a routing refresh of the
    // owner's view on the Swing event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        FedUtils.updateRouting(owner.view);
      }
    });
  }
}
