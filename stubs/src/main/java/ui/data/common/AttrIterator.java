package ui.data.common;

import ui.data.containers.DbObject;
import ui.data.prefs.ResourceItem;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the attr iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrIterator extends NativeObject {

  public AttrIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Pair<String, ResourceItem> nextEntry() {
    return (Pair<String, ResourceItem>) record().next();
  }
}
