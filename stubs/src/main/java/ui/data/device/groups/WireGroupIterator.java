package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the wire group iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class WireGroupIterator extends NativeObject {

  public WireGroupIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public WireGroupIterator() {
    this(DbObject.create("WireGroupIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WireGroupIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next group, moving past it; null at the end. */
  public ViolationGroup nextGroup() {
    long handle = DbObject.asLong(record().next());
    return (handle == 0) ? null : new ViolationGroup(handle);
  }
}
