package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pip group iter objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PipGroupIter extends NativeObject {

  public PipGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PipGroupIter() {
    this(DbObject.create("PipGroupIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PipGroupIter");
  }
}
