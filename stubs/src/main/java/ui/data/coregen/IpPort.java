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

  public String getName() {
    return record().getString("name");
  }

  /** Renames the port; the IP that has it is changed (not yet saved). */
  public void setName(String name) {
    record().set("name", name);
    if (record().owner() != null) {
      record().owner().set("dirty", true);
    }
  }

  /** The width of the port: a number of bits, or the range that its HDL gives it. */
  public String getWidth() {
    return record().getString("width");
  }
}
