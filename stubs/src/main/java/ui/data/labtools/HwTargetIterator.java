package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw target iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class HwTargetIterator extends NativeObject {

  public HwTargetIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwTargetIterator() {
    this(DbObject.create("HwTargetIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwTargetIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next target, moving past it; null at the end. */
  public HwTarget nextTarget() {
    long handle = DbObject.asLong(record().next());
    return (handle == 0) ? null : new HwTarget(handle);
  }
}
