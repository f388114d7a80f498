package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a placement to check, a cell on a site of a device
 * (the handles of the three under "cell", "site" and "device"). A native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class Placement extends NativeObject {

  /** A new empty placement. */
  public Placement() {
    super(DbObject.create("Placement").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Placement");
  }

  /** The placement puts the cell on the site of the device. */
  public void set(Object cell, Object site, Object device) {
    record().set("cell", handleOf(cell));
    record().set("site", handleOf(site));
    record().set("device", handleOf(device));
  }

  private static long handleOf(Object object) {
    return (object == null) ? 0L : DbObject.forObject(object).handle();
  }
}
