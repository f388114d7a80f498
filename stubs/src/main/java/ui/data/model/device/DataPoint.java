package ui.data.model.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data point objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataPoint extends NativeObject {

  public DataPoint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataPoint");
  }

  public boolean hasValue() {
    return record().has("value") ? record().getBoolean("value") || !(record().get("value") instanceof Boolean) : !record().list("value").isEmpty();
  }

  public float getValue() {
    return (float) record().getDouble("value");
  }
}
