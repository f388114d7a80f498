package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the bel pin objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class BelPin extends NativeObject {

  public BelPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelPin() {
    this(DbObject.create("BelPin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelPin");
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  public boolean hasElementPin() {
    return record().getBoolean("hasElementPin");
  }

  public BelElementPin getElementPin() {
    return DeviceData.object(record(), "elementPin", BelElementPin::new);
  }

  public int getIndex() {
    return record().getInt("index");
  }
}
