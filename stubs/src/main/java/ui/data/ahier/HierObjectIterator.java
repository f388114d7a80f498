package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier object iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierObjectIterator extends NativeObject {

  public HierObjectIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierObjectIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next object: one kept as such, else a HierObject of the handle kept. */
  public HierObject nextObject() {
    Object item = record().next();
    if (item instanceof HierObject || item == null) {
      return (HierObject) item;
    }
    return new HierObject(DbObject.asLong(item));
  }
}
