package ui.data.device.node;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the node objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Node extends NativeObject implements ui.data.prefs.DataObject {

  public Node(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Node() {
    this(DbObject.create("Node").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Node");
  }

  public boolean isGap() {
    return record().getBoolean("gap");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
