package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the equalization handle objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class EqualizationHandle extends NativeObject {

  public EqualizationHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public EqualizationHandle() {
    this(DbObject.create("EqualizationHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "EqualizationHandle");
  }

  public EqualizationValue getValue() {
    return DeviceData.constant(record(), "value", EqualizationValue.class);
  }
}
