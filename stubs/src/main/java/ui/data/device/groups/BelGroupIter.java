package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bel group iter objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BelGroupIter extends NativeObject {

  public BelGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelGroupIter() {
    this(DbObject.create("BelGroupIter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelGroupIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group of the iteration. */
  public BelGroup getBelGroup() {
    long handle = ui.data.device.DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new BelGroup(handle);
  }
}
