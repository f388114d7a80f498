package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the catalog entry objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CatalogEntry extends NativeObject {

  public CatalogEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CatalogEntry() {
    this(DbObject.create("CatalogEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CatalogEntry");
  }

  public Vlnv getVlnv() {
    return DeviceData.object(record(), "vlnv", Vlnv::new);
  }

  /** The core that the entry lists. */
  public CoreGenIp getCoreInfo() {
    return DeviceData.object(record(), "coreInfo", CoreGenIp::new);
  }
}
