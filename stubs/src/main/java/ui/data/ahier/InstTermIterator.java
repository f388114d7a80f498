package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the inst term iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTermIterator extends NativeObject {

  public InstTermIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTermIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public InstTerm nextInstTerm() {
    return new InstTerm(DbObject.asLong(record().next()));
  }
}
