package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy cell objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyCell extends HierCell {

  public HierarchyCell(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyCell");
  }

  public HierarchyIter createChildIter() {
    return new HierarchyIter(record().createIterator("child"));
  }

  public int getChildCount() {
    return record().hasList("child") ? record().list("child").size() : record().getInt("childCount");
  }

  public int getInstanceCount() {
    return record().hasList("instance") ? record().list("instance").size() : record().getInt("instanceCount");
  }

  public int getNetCount() {
    return record().hasList("net") ? record().list("net").size() : record().getInt("netCount");
  }

  public String getUniqueName() {
    return record().getString("uniqueName");
  }

  /** The children that pass the filter (all of them for no filter), in their order. */
  public java.util.Iterator getFilteredChildren(HierarchyFilter filter) {
    java.util.List<Hierarchy> children = new java.util.ArrayList<>();
    for (HierarchyIter iter = createChildIter(); iter.hasNext();) {
      Hierarchy child = iter.nextHierarchy();
      if (filter == null || filter.accept(child)) {
        children.add(child);
      }
    }
    return children.iterator();
  }
}
