package ui.data.floorplan.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the pblock set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockSet extends NativeObject {

  public PblockSet(long handle) {
    super(handle);
  }

  public PblockSet() {
    this(DbObject.create("PblockSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockSet");
  }

  public void add(Pblock pblock) {
    record().list("items").add((pblock == null) ? 0L : pblock.getHandle());
  }
}
