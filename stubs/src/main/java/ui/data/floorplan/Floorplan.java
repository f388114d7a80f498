package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.Terminal;
import ui.data.place.PlaceApi;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the floorplan objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Floorplan extends NativeObject {

  public Floorplan(long handle) {
    super(handle);
  }

  public Floorplan(long floorplani, Object object) {
    this(DbObject.create("Floorplan").handle());
    record().set("floorplani", floorplani);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Floorplan");
  }

  public boolean canPlace(PortSignal signal, Object site, StringBuilder message) {
    return record().getBoolean(DbObject.key("place", signal, site, message));
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public PlaceApi getPlaceApi() {
    return new PlaceApi(record().memberHandle("placeApi"));
  }

  public boolean isAssigned(Object cell) {
    return record().getBoolean(DbObject.key("assigned", cell));
  }

  public boolean isCellLocked(Object item) {
    return record().getBoolean(DbObject.key("cellLocked", item));
  }

  public boolean isCellPlaceable(Object item) {
    return record().getBoolean(DbObject.key("cellPlaceable", item));
  }

  public boolean isFixed(Terminal port) {
    return record().getBoolean(DbObject.key("fixed", (port == null) ? 0L : port.getHandle()));
  }

  public boolean isPlaced(Terminal cell) {
    return record().getBoolean(DbObject.key("placed", (cell == null) ? 0L : cell.getHandle()));
  }

  public boolean isPlanned() {
    return record().getBoolean("planned");
  }

  public boolean isSiteConfigurable(Object item) {
    return record().getBoolean(DbObject.key("siteConfigurable", item));
  }

  public boolean isSiteLocked(Object item) {
    return record().getBoolean(DbObject.key("siteLocked", item));
  }
}
