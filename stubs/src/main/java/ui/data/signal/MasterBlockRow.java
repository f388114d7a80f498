package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ports of a block that a notification of the
 * database names (the ports of a deleted block, say): the handles of its list "ports". A native
 * object is a DbObject behind a handle of NativeObjectTable.
 */
public class MasterBlockRow extends NativeObject {

  public MasterBlockRow(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MasterBlockRow");
  }

  /** The ports, as a new iterator. */
  public AddrSpaceIter getPortIter() {
    return new AddrSpaceIter(record().createIterator("ports"));
  }
}
