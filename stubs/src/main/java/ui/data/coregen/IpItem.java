package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpItem extends NativeObject {

  public IpItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpItem() {
    this(DbObject.create("IpItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpItem");
  }

  /** Adds the IPs that this one is made of (its list "children") to the list. */
  public void collectChildIps(IpList ipList) {
    for (Object child : record().list("children")) {
      ui.data.device.DeviceData.add(DbObject.of(ipList.getHandle()), "items", child);
    }
  }
}
