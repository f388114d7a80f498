package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hw project extras objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwProjectExtras extends NativeObject {

  public HwProjectExtras(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwProjectExtras() {
    this(DbObject.create("HwProjectExtras").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwProjectExtras");
  }

  public String getDeviceDir(HwDevice hwDevice) {
    return record().getString(DbObject.key("deviceDir", hwDevice));
  }

  public String getConfigRoot() {
    return record().getString("configRoot");
  }

  public String getDataRoot() {
    return record().getString("dataRoot");
  }

  public String resolvePath(String name) {
    return record().getString(DbObject.key("resolvePath", name));
  }
}
