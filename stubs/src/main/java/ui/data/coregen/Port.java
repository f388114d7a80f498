package ui.data.coregen;

import ui.data.bd.Direction;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjects;

/**
 * Stand-in for the native design database: the port objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Port extends NativeObject implements DataObject {

  public Port(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Port() {
    this(DbObject.create("Port").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Port");
  }

  public Direction getDirection() {
    return DeviceData.constant(record(), "direction", Direction.class);
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObjects getDataObjects() {
    return record().getAs("dataObjects", DataObjects.class);
  }

  public String getValueText() {
    return record().getString("valueText");
  }

  @Override
  public String toString() {
    return getName();
  }
}
