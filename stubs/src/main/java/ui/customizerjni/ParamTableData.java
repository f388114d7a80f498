package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param table data objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamTableData extends NativeObject {

  public ParamTableData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamTableData() {
    this(DbObject.create("ParamTableData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamTableData");
  }

  public ParamEntryIterator entries() {
    return DeviceData.object(record(), "entries", ParamEntryIterator::new);
  }

  public int size() {
    return record().list("items").size();
  }
}
