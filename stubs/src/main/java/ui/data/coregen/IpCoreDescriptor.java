package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip core descriptor objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class IpCoreDescriptor extends NativeObject {

  public IpCoreDescriptor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCoreDescriptor() {
    this(DbObject.create("IpCoreDescriptor").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCoreDescriptor(IpCore ipCore) {
    this(DbObject.create("IpCoreDescriptor").handle());
    DeviceData.set(record(), "ipCore", ipCore);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCoreDescriptor");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getVersion() {
    return record().getString("version");
  }

  /** The name to show: the display name given, else the name. */
  public String getDisplayName() {
    String displayName = record().getString("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  /** Whether the definition is a legacy one (kept under "legacy"). */
  public boolean isLegacy() {
    return record().getBoolean("legacy");
  }

  @Override
  public String toString() {
    return getName();
  }
}
