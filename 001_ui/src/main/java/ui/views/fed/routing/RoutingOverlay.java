package ui.views.fed.routing;

import java.util.List;

import ui.data.device.wire.Node2;
import ui.data.physdb.PhysNode;
import ui.views.fededitor.FedEditor;

/**
 * The overlay of a device editor in which the user routes a net by hand: the editor it draws over
 * and the controller of the nodes assigned to the net. A concrete overlay finds the neighbours of
 * a node and routes the gaps of the route.
 */
public abstract class RoutingOverlay {

  /** The editor that the overlay draws over. */
  public final FedEditor editor;
  /** The nodes assigned to the net. */
  public final RoutingController controller;

  protected RoutingOverlay(FedEditor editor) {
    this.editor = editor;
    // The controller gets the overlay before any subclass constructor has run, so calling the
    // overlay's abstract methods from the controller's constructor would find the subclass's
    // fields still unset.
    this.controller = new RoutingController(this);
  }

  /** Removes the assigned nodes of the rows from..to (inclusive). */
  public void removeNodes(int from, int to) {
    controller.removeNodes(from, to);
  }

  /** The assigned nodes changed: the overlay redraws them. */
  protected abstract void onRouteChanged();

  /** The nodes that can follow the node, up to the limit. */
  protected abstract List<Node2> findNeighbors(PhysNode node, int limit);

  /** Routes the gap at the row of the assigned nodes automatically. */
  protected abstract void autoRouteGap(int row, boolean overlap, String filter);
}
