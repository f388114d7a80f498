package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip core objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpCore extends NativeObject {

  public IpCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCore() {
    this(DbObject.create("IpCore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCore");
  }

  public boolean isAdvanced() {
    return record().getBoolean("advanced");
  }

  public String getStatus(DevicePart devicePart, boolean flag) {
    return record().getAs(DbObject.key("status", devicePart, flag), String.class);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public String getIdentifier() {
    return record().getString("identifier");
  }

  public String getParamTable() {
    return record().getString("paramTable");
  }

  /** Whether the core supports the family of the part (the core's families in catalog.csv). */
  public boolean isCompatible(DevicePart part) {
    return part != null && ipmgri.supportsFamily(record(), DbObject.at(part.getHandle(), "DevicePart").getString("family"));
  }

  /** Whether the core's status for the part is other than Production. */
  public boolean isNonProduction(DevicePart part) {
    return !"Production".equalsIgnoreCase(record().getString("status"));
  }
}
