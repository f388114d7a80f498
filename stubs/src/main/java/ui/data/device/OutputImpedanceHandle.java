package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the output impedance handle objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class OutputImpedanceHandle extends NativeObject {

  public OutputImpedanceHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public OutputImpedanceHandle() {
    this(DbObject.create("OutputImpedanceHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OutputImpedanceHandle");
  }

  public OutputImpedanceValue getValue() {
    return DeviceData.constant(record(), "value", OutputImpedanceValue.class);
  }
}
