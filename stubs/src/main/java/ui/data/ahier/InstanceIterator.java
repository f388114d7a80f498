package ui.data.ahier;

import ui.data.addr.Instance;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the instance iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstanceIterator extends NativeObject {

  public InstanceIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceIterator");
  }

  public String getKey() {
    return record().getString("key");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Instance next() {
    return (Instance) record().next();
  }

  /** The next instance, as a node of the hierarchy (a Cell for a cell of a netlist). */
  public Hierarchy nextInstance() {
    Object item = record().next();
    if (item instanceof Hierarchy) {
      return (Hierarchy) item;
    }
    HierInstance instance = (item instanceof HierInstance) ? (HierInstance) item : HierInstance.of(DbObject.asLong(item));
    if (instance == null || instance instanceof Hierarchy) {
      return (Hierarchy) instance;
    }
    return new Hierarchy(instance.getHandle());
  }
}
