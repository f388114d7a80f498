package ui.data.common;

import ui.data.containers.DbObject;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the property iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PropertyIterator extends NativeObject {

  public PropertyIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PropertyIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Pair<String, AttrSpec> nextEntry() {
    return (Pair<String, AttrSpec>) record().next();
  }
}
