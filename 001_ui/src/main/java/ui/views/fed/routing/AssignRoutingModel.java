package ui.views.fed.routing;

import java.util.ArrayList;
import java.util.List;

import ui.data.ahier.HierNet;
import ui.data.device.assign.NodeGroupSet;
import ui.data.fed.RouteApi;
import ui.data.physdb.PhysCell;
import ui.data.physdb.PhysNode;
import ui.utils.collections.pair.Tuple;
import ui.utils.collections.tuples.ValueRecord;

/**
 * The state of routing a net by hand as the assign routing views read it: the net, the nodes
 * assigned to it in route order, the cells that those nodes belong to and the groups of nodes
 * around them, whether node delays are shown, and whether nodes can be removed. The design's
 * routing checks node filters and shows delays.
 */
public class AssignRoutingModel {

  private final RouteApi routeApi;
  private HierNet net;
  private final ArrayList<PhysNode> nodes = new ArrayList<>();
  private final ArrayList<PhysCell> cells = new ArrayList<>();
  private NodeGroupSet groups;
  private boolean showDelays = false;

  public AssignRoutingModel(RouteApi routeApi) {
    this.routeApi = routeApi;
  }

  /** Starts routing the net with the nodes already assigned to it. */
  public void setNet(HierNet net, List<PhysNode> assigned) {
    this.net = net;
    nodes.clear();
    if (assigned != null) {
      // A null list starts the net with no nodes. setNodes has no such check.
      nodes.addAll(assigned);
    }
  }

  public HierNet getNet() {
    return net;
  }

  /** Takes the nodes assigned now. */
  public void setNodes(List<PhysNode> assigned) {
    nodes.clear();
    nodes.addAll(assigned);
  }

  /** Takes the cells of the assigned nodes and the groups of nodes around them. */
  public void setCells(List<PhysCell> assignedCells, NodeGroupSet nodeGroups) {
    cells.clear();
    cells.addAll(assignedCells);
    groups = nodeGroups;
  }

  /**
   * The net and its assigned nodes.
   *
   * @param flip the nodes from the loads to the driver
   */
  public ValueRecord<HierNet, ArrayList<PhysNode>, Integer, Boolean> getAssignment(boolean flip) {
    // The reversal works on a copy, so the stored route order is kept. The record also carries the
    // count and the flip.
    ArrayList<PhysNode> ordered = new ArrayList<>(nodes);
    if (flip) {
      java.util.Collections.reverse(ordered);
    }
    return new ValueRecord<>(net, ordered, ordered.size(), flip);
  }

  /** The cells of the assigned nodes and the groups of nodes around them. */
  public Tuple<ArrayList<PhysCell>, NodeGroupSet> getAssignedNodes(boolean flip) {
    ArrayList<PhysCell> ordered = new ArrayList<>(cells);
    if (flip) {
      java.util.Collections.reverse(ordered);
    }
    // Callers always get a group set, an empty one when none was set.
    return new Tuple<>(ordered, (groups != null) ? groups : new NodeGroupSet());
  }

  /**
   * Whether the rows from..to of the assigned nodes can be removed: they lie within the route and
   * leave at least its first node (the driver's) in place.
   */
  public boolean canRemove(int from, int to, ArrayList<PhysNode> assigned) {
    int first = Math.min(from, to);
    int last = Math.max(from, to);
    // Row 0, the driver's node, can never be removed. With 5 nodes, rows 3..1 can go, but rows
    // 0..2 and 2..5 cannot. The order of from and to does not matter.
    return first > 0 && last < assigned.size() && last >= first;
  }

  /**
   * Whether the gap at the row can be routed automatically: the row is a gap of the assigned
   * nodes, a node of the route comes before it (the router starts there), and the node after it,
   * if any, is a node of the route too (the router ends there; a gap at the end is routed to the
   * net's loads).
   */
  public boolean canAutoRoute(int row, ArrayList<PhysNode> assigned) {
    // Row 0 is never routable, because the router needs a node before the gap.
    if (assigned == null || row <= 0 || row >= assigned.size()) {
      return false;
    }
    PhysNode gap = assigned.get(row);
    PhysNode before = assigned.get(row - 1);
    PhysNode after = (row + 1 < assigned.size()) ? assigned.get(row + 1) : null;
    return gap != null && gap.isGap() && before != null && !before.isGap() && (after == null || !after.isGap());
  }

  /** Shows the delays of the nodes. */
  public void setShowDelays(boolean show) {
    showDelays = show;
    // The local flag changes even without a route API, so isShowDelays() can report delays that
    // the routing does not show.
    if (routeApi != null) {
      routeApi.setShowNodeDelays(show);
    }
  }

  public boolean isShowDelays() {
    return showDelays;
  }

  /** Whether the routing accepts the node filter; an empty filter is valid. */
  public boolean isValidFilter(String filter) {
    if (filter == null || filter.trim().isEmpty()) {
      return true;
    }
    // Without a route API, every non-blank filter is invalid.
    return routeApi != null && routeApi.isNodeFilterValid(filter);
  }

  /** Forgets the net. */
  public void clear() {
    net = null;
    nodes.clear();
    cells.clear();
    groups = null;
  }
}
