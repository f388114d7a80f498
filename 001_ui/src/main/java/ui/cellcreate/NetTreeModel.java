/*
 * Presents NetTree's groupedItems map as a two-level tree. A private marker object is the root,
 * the map's keys are its children in key order, and each key's list of buses, nets or constant
 * placeholders forms the leaves. Nothing is cached: every call reads the owner's current map, and
 * refresh tells listeners the whole structure changed after NetTree swaps in a new map.
 */
package ui.cellcreate;

import com.jidesoft.tree.AbstractTreeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the net tree
 */
class NetTreeModel extends AbstractTreeModel {

  private Object rootMarker = new Object();
  final NetTree owner;

  public NetTreeModel(NetTree owner) {

    super();
    this.owner = owner;
  }

  @Override public Object getRoot() {

    return rootMarker;
  }

  @Override public Object getChild(Object parent, int index) {

    assert (index >= 0);

    if (parent == rootMarker) {
      // The keys are copied on each call so that a child index follows the map's sorted key order.
      List<String> list = new ArrayList<String>(owner.groupedItems.keySet());
      assert (index < list.size());
      return list.get(index);
    } else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent)) {
      // Constant placeholders are excluded above so they act as leaves.
      List<?> list = owner.groupedItems.get(parent);
      assert (index < list.size());
      return list.get(index);
    }
    return null;
  }

  @Override public int getChildCount(Object parent) {

    if (parent == rootMarker) {
      return owner.groupedItems.keySet().size();
    } else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent)) {

      List<?> list = owner.groupedItems.get(parent);
      return list != null ? list.size() : 0;
    } else {
      return 0;
    }
  }

  @Override public boolean isLeaf(Object node) {

    // A key with an empty or missing list counts as a leaf, as do nets, buses and placeholders.
    return getChildCount(node) == 0;
  }

  @Override public int getIndexOfChild(Object parent, Object child) {

    if (parent == rootMarker) {

      return new ArrayList<String>(owner.groupedItems.keySet()).indexOf(child);

    } else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent)) {

      List<?> list = owner.groupedItems.get(parent);
      return list.indexOf(child);

    } else {

      // Leaf nodes have no children, so asking for an index under one is treated as a caller
      // error.
      throw new IllegalStateException(parent + " does not have children");
    }
  }

  /**
   * Refresh the tree
   */
  public void refresh() {

    // Passing only the root path with no child indices signals a full structure change.
    fireTreeStructureChanged(this, new Object[] { rootMarker }, null, null);
  }
}
