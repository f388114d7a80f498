package ui.data.signal;

import ui.data.ahier.HierDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the package port objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackagePort extends NativeObject {

  public PackagePort(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackagePort");
  }

  public HierDirection getDirection() {
    return record().getAs("direction", HierDirection.class);
  }

  /**
   * What the placer puts on a package pin for the port: its I/O cell (member "cell"); null when
   * the port has none. The port is placed when that is.
   */
  public ui.data.prefs.Cell getPackagePin() {
    long cell = record().getHandle("cell");
    return (cell != 0) ? new ui.data.prefs.Cell(cell) : null;
  }

  public String getName() {
    return record().getString("name");
  }
}
