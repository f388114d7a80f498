package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the ip repository entry objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class IpRepositoryEntry extends NativeObject implements DataObject {

  /** The code of the scope of the repositories built into the installation. */
  public static final int BUILT_IN_SCOPE = RepositoryScope.BUILT_IN.ordinal();

  public IpRepositoryEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepositoryEntry() {
    this(DbObject.create("IpRepositoryEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepositoryEntry");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The code of the repository's scope (see RepositoryScope), kept under "scope". */
  public int getScope() {
    return record().getInt("scope");
  }

  /** Adds the IPs of the repository (its list "ips") to the list (an IpList or an IpCollection). */
  public void collectIps(NativeObject ipList) {
    for (Object ip : record().list("ips")) {
      ui.data.device.DeviceData.add(DbObject.of(ipList.getHandle()), "items", ip);
    }
  }

  /** Adds the interface definitions of the repository (its list "interfaces") to the collection. */
  public void collectInterfaces(Object collection) {
    if (collection instanceof ui.data.common.NativeObject) {
      for (Object definition : record().list("interfaces")) {
        ui.data.device.DeviceData.add(DbObject.of(((ui.data.common.NativeObject) collection).getHandle()), "items", definition);
      }
    }
  }

  public String getPath() {
    return record().getString("path");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getErrorMessage() {
    return record().getString("errorMessage");
  }

  @Override
  public String toString() {
    return getName();
  }
}
