package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the interface port objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfacePort extends NativeObject {

  public InterfacePort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfacePort() {
    this(DbObject.create("InterfacePort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfacePort");
  }

  public Bus getIntfNet() {
    return DeviceData.object(record(), "intfNet", Bus::new);
  }

  public String getContainer() {
    return record().getString("container");
  }

  public DataObject getParentObject() {
    return record().getAs("parentObject", DataObject.class);
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
