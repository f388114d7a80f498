package ui.data.ahier;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an instance of the hierarchical netlist, the base of
 * the hierarchy objects (a Hierarchy, and so a Cell, is an instance). It keeps in Java what the
 * program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class HierInstance extends HierSource implements ui.data.prefs.DataObject {

  public HierInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstance");
  }

  public HierModule getModule() {
    return new HierModule(record().memberHandle("module"));
  }

  /** The terminals of the instance (its list "instTerms"), as a new iterator. */
  public InstTermIterator instTermIterator() {
    return new InstTermIterator(record().createIterator("instTerms"));
  }

  public boolean isPrimitive() {
    return record().getBoolean("primitive");
  }

  /** The names of the path to the instance (its list "names"), as a new iterator. */
  public HierNameIterator nameIterator() {
    return new HierNameIterator(record().createIterator("names"));
  }

  /**
   * The wrapper of the instance at the handle: a Cell for a cell of the netlist (a database object
   * of the kind "Cell"), else a HierInstance; null for 0.
   */
  public static HierInstance of(long handle) {
    if (handle == 0) {
      return null;
    }
    DbObject object = DbObject.isObject(handle) ? DbObject.of(handle) : null;
    return (object != null && "Cell".equals(object.kind())) ? new ui.data.prefs.Cell(handle) : new HierInstance(handle);
  }

  /** Whether the instance is internal to a primitive or macro (not one the user made). */
  public boolean isInternal() {
    return record().getBoolean("internal");
  }
}
