package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the handles of the message managers of
 * the block design engines. It keeps in Java what the program gives it and answers from that; a
 * native object is a DbObject behind a handle of NativeObjectTable.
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

  /** The iterator at the handle; the flag says whether the wrapper owns it. */
  public MsgMgrHandlesIter(long handle, boolean memoryOwn) {
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MsgMgrHandlesIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The handle of the next message manager, moving past it; 0 at the end. */
  public long next() {
    return DbObject.asLong(record().next());
  }
}
