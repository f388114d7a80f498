package ui.data.rsb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rsb object node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RsbObjectNode extends NativeObject {

  public RsbObjectNode(long handle) {
    super(handle);
  }

  public RsbObjectNode(RsbObject label) {
    this(DbObject.create("RsbObjectNode").handle());
    record().set("label", (label == null) ? 0L : label.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RsbObjectNode");
  }
}
