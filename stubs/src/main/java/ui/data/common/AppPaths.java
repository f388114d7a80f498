package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the app paths objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AppPaths extends NativeObject {

  public AppPaths(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AppPaths");
  }

  public String getBaseDir(String localeFile) {
    return record().getString(DbObject.key("baseDir", localeFile));
  }

  public String getLayoutPrefix() {
    return record().getString("layoutPrefix");
  }

  public String getMajorVersion() {
    return record().getString("majorVersion");
  }

  public String getMinorVersion() {
    return record().getString("minorVersion");
  }

  public String getPrefsDirectory() {
    return record().getString("prefsDirectory");
  }

  public String getVersion() {
    return record().getString("version");
  }

  public void resolveBaseDir(String fontPathStr) {
    record().list("requests").add(DbObject.key("resolveBaseDir", fontPathStr));
  }
}
