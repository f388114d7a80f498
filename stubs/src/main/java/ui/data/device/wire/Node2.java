package ui.data.device.wire;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the node2 objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Node2 extends NativeObject {

  public Node2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Node2() {
    this(DbObject.create("Node2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Node2");
  }

  public boolean isGap() {
    return record().getBoolean("gap");
  }
}
