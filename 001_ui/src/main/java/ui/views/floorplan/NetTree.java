package ui.views.floorplan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.data.ahier.HierNet;

/**
 * The nets that a floorplan view draws (the nets of the placed cells, say), each once, in the
 * order they were added; the view walks them with an iterator.
 */
public class NetTree {

  /**
   * Keyed by handle, not by the HierNet object, so two objects with one handle count as one net.
   * The linked map keeps the order of adding.
   */
  private final Map<Long, HierNet> nets = new LinkedHashMap<Long, HierNet>();

  /** Adds the net unless the tree has it already. */
  public void add(HierNet net) {
    if (net != null) {
      // putIfAbsent keeps the net added first for a handle; a null net is ignored.
      nets.putIfAbsent(net.getHandle(), net);
    }
  }

  public boolean contains(HierNet net) {
    return net != null && nets.containsKey(net.getHandle());
  }

  public int size() {
    return nets.size();
  }

  public boolean isEmpty() {
    return nets.isEmpty();
  }

  public NetTreeIterator iterator() {
    // The iterator walks a copy, so add or cleanup during a walk does not change it.
    return new NetTreeIterator(new ArrayList<HierNet>(nets.values()));
  }

  /** Drops the nets. */
  public void cleanup() {
    nets.clear();
  }
}
