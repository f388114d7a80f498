package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xvc server objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XvcServer extends NativeObject {

  public XvcServer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XvcServer() {
    this(DbObject.create("XvcServer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XvcServer");
  }
}
