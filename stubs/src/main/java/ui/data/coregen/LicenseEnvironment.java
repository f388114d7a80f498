package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the license environment objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class LicenseEnvironment extends NativeObject {

  public LicenseEnvironment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LicenseEnvironment() {
    this(DbObject.create("LicenseEnvironment").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LicenseEnvironment");
  }

  /** The built-in search paths (its list "searchPaths"), as one text joined by the path separator. */
  public String getSearchPaths() {
    return String.join(java.io.File.pathSeparator, record().strings("searchPaths"));
  }
}
