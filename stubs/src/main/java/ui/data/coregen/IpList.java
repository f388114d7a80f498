package ui.data.coregen;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpList extends NativeObject {

  public IpList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpList() {
    this(DbObject.create("IpList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpList");
  }

  public Iterator<IpItem> iterator() {
    return DeviceData.objects(record(), "items", IpItem::new).iterator();
  }
}
