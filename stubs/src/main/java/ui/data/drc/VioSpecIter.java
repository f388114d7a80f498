package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the vio spec iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class VioSpecIter extends NativeObject {

  public VioSpecIter(long handle) {
    super(handle);
  }

  public VioSpecIter(long handle, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "VioSpecIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DrcRule nextVioSpec() {
    return new DrcRule(DbObject.asLong(record().next()));
  }
}
