package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the placement checker objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementChecker extends Command {

  public PlacementChecker(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementChecker");
  }

  /** Whether nothing keeps objects off the site: a site that the user prohibited ("prohibited") does; the reason goes to reason. */
  private static boolean isOpen(Object site, StringBuilder reason) {
    long handle = (site instanceof NativeObject) ? ((NativeObject) site).getHandle() : DbObject.asLong(site);
    if (handle == 0 || !DbObject.isObject(handle)) {
      return true;
    }
    DbObject record = DbObject.of(handle);
    if (record.getBoolean("prohibited")) {
      if (reason != null) {
        reason.append("Site ").append(record.getString("name")).append(" is prohibited.");
      }
      return false;
    }
    return true;
  }

  public boolean canPlacePort(PortSignal portSigs, Object site, StringBuilder reason) {
    return isOpen(site, reason);
  }

  /** Whether the placement's cell can go on its site. */
  public boolean canPlace(ui.data.place.Placement placement, StringBuilder reason) {
    return isOpen(DbObject.at(placement.getHandle(), "Placement").get("site"), reason);
  }
}
