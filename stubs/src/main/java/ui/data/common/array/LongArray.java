package ui.data.common.array;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the long array objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LongArray extends NativeObject {

  public LongArray(long handle) {
    super(handle);
  }

  public LongArray(Collection<Long> dragDataIds) {
    this(DbObject.create("LongArray").handle());
    record().set("dragDataIds", dragDataIds);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LongArray");
  }
}
