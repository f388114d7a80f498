package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip port objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpPort extends NativeObject {

  public IpPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpPort() {
    this(DbObject.create("IpPort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpPort");
  }

  public String getDirection() {
    return record().getAs("direction", String.class);
  }
}
