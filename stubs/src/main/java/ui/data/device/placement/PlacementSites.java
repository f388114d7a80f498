package ui.data.device.placement;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.netlist.iterators.CellIterator;

/**
 * Stand-in for the native design database: the placement sites objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. The sites are a list of device locations (DeviceLocList) that the
 * port placer fills for its cells.
 */
public class PlacementSites extends ui.data.device.loc.DeviceLocList {

  public PlacementSites(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlacementSites() {
    this(DbObject.create("PlacementSites").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementSites");
  }

  public CellIterator cellIterator() {
    return record().getAs("cellIterator", CellIterator.class);
  }

  @Override
  public int size() {
    return record().list("items").size();
  }
}
