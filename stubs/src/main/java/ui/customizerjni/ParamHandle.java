package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param handle objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamHandle extends NativeObject {

  public ParamHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamHandle() {
    this(DbObject.create("ParamHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamHandle");
  }

  public void addParam(ParamDef paramDef) {
    DeviceData.add(record(), "params", paramDef);
  }

  public ParamValueIterator valueIterator() {
    return DeviceData.object(record(), "valueIterator", ParamValueIterator::new);
  }

  public ParamDefIterator iterator() {
    return DeviceData.object(record(), "items", ParamDefIterator::new);
  }

  public int size() {
    return record().list("items").size();
  }

  public void add(ParamDef paramDef) {
    DeviceData.add(record(), "items", paramDef);
  }
}
