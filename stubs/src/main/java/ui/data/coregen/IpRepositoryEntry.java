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

  public static final int BUILT_IN_SCOPE = DbObject.constant("IpRepositoryEntry.BUILT_IN_SCOPE");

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

  public String getScope() {
    return record().getString("scope");
  }

  public void collectIps(IpList ipList) {
    record().list("requests").add(DbObject.key("collectIps", ipList));
  }

  public void collectInterfaces(Object object) {
    record().list("requests").add(DbObject.key("collectInterfaces", object));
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
