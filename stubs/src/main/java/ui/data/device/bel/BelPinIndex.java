package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bel pin index objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BelPinIndex extends NativeObject {

  public BelPinIndex(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelPinIndex() {
    this(DbObject.create("BelPinIndex").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelPinIndex");
  }

  public int getIndex() {
    return record().getInt("index");
  }
}
