package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the license keys objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LicenseKeys extends NativeObject {

  public LicenseKeys(long handle) {
    super(handle);
  }

  public LicenseKeys() {
    this(DbObject.create("LicenseKeys").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LicenseKeys");
  }

  public String getKey(String name) {
    return record().getString(DbObject.key("key", name));
  }
}
