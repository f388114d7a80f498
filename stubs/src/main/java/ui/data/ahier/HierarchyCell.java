package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hierarchy cell objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierarchyCell extends NativeObject {

  public HierarchyCell(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierarchyCell");
  }

  public HierarchyIter createChildIter() {
    return new HierarchyIter(record().createIterator("Child"));
  }

  public int getChildCount() {
    return record().hasList("Child") ? record().list("Child").size() : record().getInt("ChildCount");
  }

  public int getInstanceCount() {
    return record().hasList("Instance") ? record().list("Instance").size() : record().getInt("InstanceCount");
  }

  public int getNetCount() {
    return record().hasList("Net") ? record().list("Net").size() : record().getInt("NetCount");
  }

  public String getUniqueName() {
    return record().getAs("UniqueName", String.class);
  }
}
