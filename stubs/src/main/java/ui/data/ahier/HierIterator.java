package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the hier iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierIterator extends NativeObject {

  public HierIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public InstTerm nextTerm() {
    return new InstTerm(DbObject.asLong(record().next()));
  }

  /** The next object: a cell for a cell of the netlist, else a terminal of it. */
  public HierObject next() {
    Object item = record().next();
    if (item instanceof HierObject || item == null) {
      return (HierObject) item;
    }
    long handle = DbObject.asLong(item);
    DbObject object = DbObject.isObject(handle) ? DbObject.of(handle) : null;
    return (object != null && "Cell".equals(object.kind())) ? new ui.data.prefs.Cell(handle) : new HierObject(handle);
  }
}
