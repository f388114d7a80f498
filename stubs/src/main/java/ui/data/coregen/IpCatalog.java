package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the ip catalog objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpCatalog extends NativeObject {

  public IpCatalog(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCatalog() {
    this(DbObject.create("IpCatalog").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCatalog(Part part) {
    this(DbObject.create("IpCatalog").handle());
    DeviceData.set(record(), "part", part);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCatalog");
  }
}
