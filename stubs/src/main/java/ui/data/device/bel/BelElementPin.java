package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bel element pin objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BelElementPin extends NativeObject {

  public BelElementPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelElementPin() {
    this(DbObject.create("BelElementPin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelElementPin");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isOutput() {
    return record().getBoolean("output");
  }

  /** The bel pin that the element pin is placed on; null when it is not placed. */
  public BelPin getBelPin() {
    return ui.data.device.DeviceData.object(record(), "belPin", BelPin::new);
  }
}
