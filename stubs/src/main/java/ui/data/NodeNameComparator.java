package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the node name comparator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NodeNameComparator extends NativeObject {

  public NodeNameComparator(long handle) {
    super(handle);
  }

  public NodeNameComparator(Object object) {
    this(DbObject.create("NodeNameComparator").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NodeNameComparator");
  }
}
