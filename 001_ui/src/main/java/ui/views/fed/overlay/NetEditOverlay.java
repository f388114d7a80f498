package ui.views.fed.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.ahier.HierNet;
import ui.data.device.iter.SitePath;
import ui.data.device.wire.Node2;
import ui.data.physdb.RouteSolder;
import ui.data.netlist.InstTerm;
import ui.data.physdb.PhysNode;
import ui.data.physdb.PhysRoute;
import ui.data.prefs.DataObject;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.ValueRecord;
import ui.views.fed.routing.RoutingOverlay;
import ui.views.fededitor.FedEditor;

/**
 * The overlay of a device editor while the user routes a net by hand: it holds the net and the
 * load pin being routed to, draws the nodes assigned to the net (the selected one brighter) over
 * the device, finds the neighbours of a node and routes gaps through the design's routing, and
 * ends when the user leaves the routing mode.
 */
public class NetEditOverlay extends RoutingOverlay {

  private HierNet net;
  private InstTerm load;
  private boolean active = false;

  public NetEditOverlay(FedEditor editor) {
    super(editor);
  }

  /** Starts routing the net (or ends it when null). */
  public void selectNode(HierNet node) {
    if (node == null) {
      clear();
      return;
    }
    net = node;
    load = null;
    // The controller is emptied before the routing model takes the net, so the route starts with
    // no nodes.
    controller.clear();
    editor.routingModel.setNet(node, new ArrayList<PhysNode>());
    active = true;
    editor.requestRepaint();
  }

  /** Routes to the load pin of the net. */
  public void setLoad(InstTerm load) {
    this.load = load;
  }

  public boolean isActive() {
    // The active flag alone is not enough; a net must be set as well.
    return active && net != null;
  }

  public HierNet getCurrentNet() {
    return net;
  }

  /**
   * The state of the route: the net, the load pin routed to, the routes of the assigned nodes,
   * and the path of sites that they pass (null while the route has gaps).
   *
   * @param flip the route from the load to the driver
   */
  public ValueRecord<HierNet, InstTerm, ArrayList<PhysRoute>, SitePath> getRouteState(boolean flip) {
    ArrayList<PhysRoute> routes = new ArrayList<>();
    for (Object entry : controller.getEntries()) {
      if (entry instanceof PhysRoute) {
        routes.add((PhysRoute) entry);
      }
    }
    if (flip) {
      // Only the copied list is reversed; the controller's entries keep their order.
      java.util.Collections.reverse(routes);
    }
    return new ValueRecord<>(net, load, routes, null);
  }

  /** A selection in the design: routing starts on a net selected alone. */
  public void onAction(FrameworkEvent evt) {
    Object object = evt.getObject();
    // Only a selection of exactly one object counts; other selections are ignored.
    if (object instanceof Collection && ((Collection<?>) object).size() == 1) {
      Object only = ((Collection<?>) object).iterator().next();
      // Selecting the current net again does nothing, so its assigned nodes stay.
      if (only instanceof HierNet && only != net) {
        selectNode((HierNet) only);
      } else if (only instanceof InstTerm) {
        setLoad((InstTerm) only);
      }
    }
  }

  @Override
  protected void onRouteChanged() {
    editor.routingModel.setNodes(controller.getAssignedNodes());
    editor.requestRepaint();
  }

  @Override
  protected List<Node2> findNeighbors(PhysNode node, int limit) {
    return editor.routeApi.getNeighborNodes(node, limit);
  }

  @Override
  protected void autoRouteGap(int row, boolean overlap, String filter) {
    // The routing is given the negation of overlap.
    Pair<String, ArrayList<RouteSolder>> result = editor.routeApi.autorouteGap(row, !overlap, filter,
        new ArrayList<RouteSolder>());
    // Solders go in right after the gap row, in the order returned: row+1, row+2 and so on.
    int at = row;
    for (RouteSolder solder : result.getSecond()) {
      controller.insertNode(solder, null, ++at);
    }
  }

  private Rectangle boundsOf(Object entry) {
    return (entry instanceof DataObject && editor.getEngine() != null)
        ? editor.getEngine().getBounds((DataObject) entry) : null;
  }

  /** Dims the device under the route so that the assigned nodes stand out. */
  public void drawBackground(Graphics2D g) {
    if (!isActive()) {
      return;
    }
    // Black at alpha 80 of 255 dims the device without hiding it.
    g.setColor(new Color(0, 0, 0, 80));
    g.fill(editor.getViewableArea());
  }

  /** Draws the assigned nodes, the selected one brighter, linked in route order. */
  public void drawForeground(Graphics2D g) {
    if (!isActive()) {
      return;
    }
    // The stroke is 2 divided by the scale factor, never below 1: a scale of 0.5 gives 4, and a
    // scale of 4 gives 1.
    g.setStroke(new BasicStroke((float) Math.max(1.0, 2.0 / editor.getScaleFactor())));
    Rectangle previous = null;
    List<Object> entries = controller.getEntries();
    for (int i = 0; i < entries.size(); i++) {
      Rectangle bounds = boundsOf(entries.get(i));
      if (bounds == null) {
        // An entry without bounds breaks the chain, so no line is drawn across it.
        previous = null;
        continue;
      }
      g.setColor(i == controller.selectedIndex ? Color.white : Color.yellow);
      g.draw(bounds);
      if (previous != null) {
        g.drawLine((int) previous.getCenterX(), (int) previous.getCenterY(), (int) bounds.getCenterX(),
            (int) bounds.getCenterY());
      }
      previous = bounds;
    }
  }

  /** Ends the routing of the net. */
  public void clear() {
    net = null;
    load = null;
    active = false;
    controller.clear();
    editor.routingModel.clear();
    editor.requestRepaint();
  }

  /**
   * Unlike clear, this leaves the routing model alone and does not repaint.
   */
  public void cleanup() {
    net = null;
    load = null;
    active = false;
    controller.clear();
  }
}
