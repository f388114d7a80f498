package ui.data.netlist.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the inst term iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTermIter extends NativeObject {

  public InstTermIter(long handle) {
    super(handle);
  }

  public InstTermIter(long iterHandle, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iterHandle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTermIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next pin of the cell, a cell pin (HierCellPin). */
  public InstTerm nextTerm() {
    return new ui.data.ahier.HierCellPin(DbObject.asLong(record().next()));
  }
}
