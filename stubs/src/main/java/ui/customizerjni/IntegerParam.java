package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the integer param objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntegerParam extends NativeObject {

  public IntegerParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IntegerParam() {
    this(DbObject.create("IntegerParam").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntegerParam");
  }

  public RangeType getRangeType() {
    return DeviceData.object(record(), "rangeType", RangeType::new);
  }

  public String getMinimum() {
    return record().getString("minimum");
  }

  public String getMaximum() {
    return record().getString("maximum");
  }
}
