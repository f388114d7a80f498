package ui.views.fed.routing;

import java.util.ArrayList;
import java.util.List;

import ui.data.device.wire.Node2;
import ui.data.physdb.PhysNode;

/**
 * The nodes that the user assigns to a net while routing it by hand, in their order along the
 * route (gaps stand for parts to be routed automatically), the node selected among them, and the
 * neighbours of the selected node that can be assigned next.
 */
public class RoutingController {

  /** The neighbours of a node, up to a limit. */
  public static final class NeighborSource {
    private final ArrayList<Node2> neighbors;
    private final boolean limitReached;

    public NeighborSource(List<Node2> neighbors, boolean limitReached) {
      // The list is copied here and again in getNeighbors(), so neither the caller's list nor this
      // one can be changed from outside.
      this.neighbors = new ArrayList<>(neighbors);
      this.limitReached = limitReached;
    }

    public ArrayList<Node2> getNeighbors() {
      return new ArrayList<>(neighbors);
    }

    public boolean isLimitReached() {
      return limitReached;
    }
  }

  private final RoutingOverlay overlay;
  /**
   * Holds PhysNode entries, gaps, and whatever else is inserted (assignNode adds Node2 entries).
   * Only PhysNode entries count as nodes.
   */
  private final ArrayList<Object> nodes = new ArrayList<>();
  /** The row of the node selected among the assigned nodes, or -1. */
  public int selectedIndex = -1;
  /** The neighbours of the selected node, or null when there are none to show. */
  public NeighborSource neighborSource;
  private int neighborLimit = 1000;

  public RoutingController(RoutingOverlay overlay) {
    this.overlay = overlay;
  }

  /** The assigned nodes that are nodes of the device (gaps and other entries left out). */
  public ArrayList<PhysNode> getAssignedNodes() {
    ArrayList<PhysNode> physNodes = new ArrayList<>();
    for (Object node : nodes) {
      if (node instanceof PhysNode) {
        physNodes.add((PhysNode) node);
      }
    }
    return physNodes;
  }

  /** Every entry of the route, gaps included. */
  public List<Object> getEntries() {
    return new ArrayList<>(nodes);
  }

  /** The node of the row, or null when the row holds no device node. */
  public PhysNode getNode(int index) {
    if (index < 0 || index >= nodes.size()) {
      return null;
    }
    Object node = nodes.get(index);
    return (node instanceof PhysNode) ? (PhysNode) node : null;
  }

  /** The selected node, or null. */
  public PhysNode getCurrentNode() {
    return getNode(selectedIndex);
  }

  /**
   * Inserts an entry (a node or a gap) at the row; -1 inserts before the selected node, or at
   * the start when none is selected.
   */
  public void insertNode(Object node, Object source, int index) {
    // With -1 the entry goes before the selected row, or at row 0 when nothing is selected. A
    // larger index is clamped to the end, so an index past the list appends.
    int at = (index < 0) ? Math.max(0, selectedIndex) : Math.min(index, nodes.size());
    nodes.add(at, node);
    // The inserted entry becomes the selection. Neighbours are not read again here, only in
    // assignNode and the other callers that ask for it.
    selectedIndex = at;
    overlay.onRouteChanged();
  }

  /** Assigns a neighbour after the selected node and selects it. */
  public void assignNode(Node2 node) {
    // With nothing selected, selectedIndex + 1 is 0, so the neighbour goes at the start.
    insertNode(node, null, selectedIndex + 1);
    updateNeighbors();
  }

  /** Removes the rows from..to (inclusive). */
  public void removeNodes(int from, int to) {
    int first = Math.max(0, Math.min(from, to));
    int last = Math.min(nodes.size() - 1, Math.max(from, to));
    // Removing from the last row backwards keeps the lower indices in place. A range that lies
    // wholly past the end leaves first > last, and nothing is removed.
    for (int i = last; i >= first; i--) {
      nodes.remove(i);
    }
    // The selection moves to the row that followed the removed range, or to the last row when the
    // range ran to the end.
    selectedIndex = nodes.isEmpty() ? -1 : Math.min(first, nodes.size() - 1);
    updateNeighbors();
    overlay.onRouteChanged();
  }

  /**
   * Selects a node at a row; when the node is not the row's entry, the row of the node is looked
   * for.
   *
   * @return the row selected, or -1
   */
  public int selectNode(Object node, int row) {
    // The entry at the row is compared by identity. Otherwise indexOf finds the first equal entry.
    int index = (row >= 0 && row < nodes.size() && nodes.get(row) == node) ? row : nodes.indexOf(node);
    // When the node is not found but the row is valid, the row is selected anyway. Only an invalid
    // row with an unknown node gives -1.
    if (index < 0 && row >= 0 && row < nodes.size()) {
      index = row;
    }
    selectedIndex = index;
    updateNeighbors();
    return index;
  }

  /** Forgets the neighbours. */
  public void clearNeighbors() {
    neighborSource = null;
  }

  /** Reads the neighbours of the selected node again from the design's routing. */
  public void updateNeighbors() {
    PhysNode current = getCurrentNode();
    if (current == null) {
      neighborSource = null;
      return;
    }
    List<Node2> neighbors = overlay.findNeighbors(current, neighborLimit);
    // The limit counts as reached when the count equals it. With the default limit, exactly 1000
    // neighbours are reported as possibly cut off.
    neighborSource = new NeighborSource(neighbors, neighbors.size() >= neighborLimit);
  }

  public boolean isNeighborLimitReached() {
    return neighborSource != null && neighborSource.isLimitReached();
  }

  public void setNeighborLimit(int limit) {
    neighborLimit = limit;
  }

  /**
   * Routes the gap at the row automatically.
   *
   * @param overlap   lets the route share nodes with other nets
   * @param filter    the node filter that the route must pass, or empty
   */
  public void autoRoute(int row, boolean overlap, String filter) {
    overlay.autoRouteGap(row, overlap, filter);
  }

  /** Forgets the route. */
  public void clear() {
    nodes.clear();
    selectedIndex = -1;
    neighborSource = null;
  }
}
