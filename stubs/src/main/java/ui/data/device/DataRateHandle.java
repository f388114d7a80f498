package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data rate handle objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataRateHandle extends NativeObject {

  public DataRateHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DataRateHandle() {
    this(DbObject.create("DataRateHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataRateHandle");
  }

  public DataRateValue getValue() {
    return DeviceData.object(record(), "value", DataRateValue::new);
  }
}
