package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the element iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ElementIterator extends NativeObject {

  public ElementIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ElementIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HierarchyElement nextElement() {
    return new HierarchyElement(DbObject.asLong(record().next()));
  }
}
