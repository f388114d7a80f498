package ui.data.noc;

import ui.data.common.ElementIterable;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the component iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ComponentIterator extends ElementIterable {

  public ComponentIterator(long handle) {
    super(handle);
  }

  public ComponentIterator(long iter, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iter);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ComponentIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Component2 nextComponent() {
    return new Component2(DbObject.asLong(record().next()));
  }
}
