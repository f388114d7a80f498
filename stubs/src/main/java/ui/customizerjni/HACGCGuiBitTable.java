package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui bit table objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class HACGCGuiBitTable extends NativeObject {

  public HACGCGuiBitTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiBitTable() {
    this(DbObject.create("HACGCGuiBitTable").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiBitTable");
  }
}
