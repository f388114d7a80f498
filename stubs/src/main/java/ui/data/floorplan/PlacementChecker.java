package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the placement checker objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementChecker extends NativeObject {

  public PlacementChecker(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementChecker");
  }

  public boolean canPlacePort(PortSignal portSigs, Object site, StringBuilder reason) {
    return record().getBoolean(DbObject.key("placePort", portSigs, site, reason));
  }
}
