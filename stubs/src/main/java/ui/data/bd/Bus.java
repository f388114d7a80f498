package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bus objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Bus extends NativeObject implements DataObject {

  public Bus(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Bus() {
    this(DbObject.create("Bus").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bus");
  }

  public List<Connection> getConnections() {
    return DeviceData.objects(record(), "connections", Connection::new);
  }

  public String getFullName() {
    return record().getString("fullName");
  }
}
