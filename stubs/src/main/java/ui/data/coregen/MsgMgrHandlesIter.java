package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the msg mgr handles iter objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class MsgMgrHandlesIter extends NativeObject {

  public MsgMgrHandlesIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public MsgMgrHandlesIter() {
    this(DbObject.create("MsgMgrHandlesIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MsgMgrHandlesIter");
  }
}
