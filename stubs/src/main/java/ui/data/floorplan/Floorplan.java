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
    this.design = null;
  }

  /** The design that the floorplan belongs to, or null. */
  public final ui.data.Design design;

  /** The floorplan of the constraints handler of the handle, for the design (the object). */
  public Floorplan(long handle, Object design) {
    super(handle);
    this.design = (design instanceof ui.data.Design) ? (ui.data.Design) design : null;
    record().set("object", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Floorplan");
  }

  /** The hierarchy of the floorplan's design (its blocks, as the tree regions assign them). */
  public ui.data.design.DesignHierarchy getDesign() {
    return new ui.data.design.DesignHierarchy(record().memberHandle("designHierarchy"));
  }

  /** The active constraint set of the project of the floorplan's design; null without one. */
  public ui.data.design.ConstraintSet getActiveConstraintSet() {
    ui.project.Project2 project = (design != null) ? design.getProject() : null;
    return (project != null) ? project.getActiveConstraintSet() : null;
  }

  public boolean canPlace(PortSignal signal, Object site, StringBuilder message) {
    return record().getBoolean(DbObject.key("place", signal, site, message));
  }

  /**
   * Whether the cell can be placed on the device cell (a bel of a site): it can when no other cell
   * is placed there; else the reason is added to the message.
   */
  public boolean canPlace(ui.data.prefs.Cell cell, ui.data.device.cells.DeviceCell bel, StringBuilder message) {
    ui.data.prefs.Cell placed = (bel != null) ? getPlaceApi().getCell(bel) : null;
    if (placed == null || (cell != null && placed.getHandle() == cell.getHandle())) {
      return true;
    }
    if (message != null) {
      message.append("The BEL is occupied by ").append(placed.getName()).append(".\n");
    }
    return false;
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public PlaceApi getPlaceApi() {
    return new PlaceApi(record().memberHandle("placeApi"));
  }

  /** The handle of an object of the database, or 0. */
  private static long handleOf(Object object) {
    return (object instanceof ui.data.common.NativeObject) ? ((ui.data.common.NativeObject) object).getHandle() : 0L;
  }

  /** Whether the cell is assigned to a pblock of the design (see TreeHandler.getPblock). */
  public boolean isAssigned(Object cell) {
    DbObject design = record().owner();
    if (!(cell instanceof ui.data.prefs.Cell) || design == null) {
      return false;
    }
    return new ui.data.TreeHandler(floorplani.Floorplan_getTreeHandler(design.handle())).getPblock((ui.data.prefs.Cell) cell) != null;
  }

  public boolean isCellLocked(Object item) {
    return record().getBoolean(DbObject.key("cellLocked", item));
  }

  public boolean isCellPlaceable(Object item) {
    return record().getBoolean(DbObject.key("cellPlaceable", item));
  }

  /** Whether the placer of the design has put the object (a cell or a port) on a site. */
  /** Whether the object is placed on a site; a port's terminal when its signal is on a package pin. */
  public boolean isPlaced(Object object) {
    DbObject signal = signalOfTerminal(object);
    if (signal != null) {
      return DbObject.isObject(signal.getLong("packagePin"));
    }
    return DbObject.at(getPlaceApi().getHandle(), "PlaceApi").getHandle(DbObject.key("site", handleOf(object))) != 0;
  }

  /** The port signal whose terminal the object is (the terminal's "signal"), or null. */
  private static DbObject signalOfTerminal(Object object) {
    long handle = handleOf(object);
    if (!(object instanceof ui.data.netlist.Terminal) || !DbObject.isObject(handle)) {
      return null;
    }
    long signal = DbObject.of(handle).getLong("signal");
    return DbObject.isObject(signal) ? DbObject.of(signal) : null;
  }

  /** Whether the terminal's cell is placed (a port of the top counts by its port signal's placement). */
  public boolean isPlacedTerminal(ui.data.netlist.Terminal terminal) {
    if (terminal == null) {
      return false;
    }
    ui.data.prefs.Cell cell = terminal.getCell();
    if (cell != null) {
      return isPlaced(cell);
    }
    return design != null && design.getNetlist() != null
        && isPlaced(terminal.getPortSignal(design.getNetlist()));
  }

  /** Whether the site is prohibited in the design that the floorplan belongs to. */
  public boolean isProhibited(Object site) {
    return design != null && site != null && design.getProhibits().isProhibited(site);
  }

  /**
   * Whether the object is placed and its placement fixed (its site is "fixed"); a port, named by its
   * port name, when its signal of the design's netlist is fixed on its package pin.
   */
  public boolean isFixed(Object object) {
    DbObject terminalSignal = signalOfTerminal(object);
    if (terminalSignal != null) {
      return DbObject.isObject(terminalSignal.getLong("packagePin")) && terminalSignal.getBoolean("fixed");
    }
    if (object instanceof String) {
      if (design == null || design.getNetlist() == null) {
        return false;
      }
      for (ui.data.signal.PortSignal signal : design.getNetlist().getSignalManager().getAllSignals()) {
        if (object.equals(signal.getPortName()) && signal.isFixed()) {
          return true;
        }
      }
      return false;
    }
    long site = DbObject.at(getPlaceApi().getHandle(), "PlaceApi").getHandle(DbObject.key("site", handleOf(object)));
    return site != 0 && DbObject.isObject(site) && DbObject.of(site).getBoolean("fixed");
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

  //======================================================================
  // Placement of the design's cells
  //======================================================================
  /** The device cell (site and bel) that the cell is placed on, or null when it is unplaced. */
  public ui.data.device.cells.DeviceCell findBelOf(ui.data.prefs.Cell cell) {
    return isPlaced(cell) ? getPlaceApi().getDeviceCell(cell) : null;
  }

  /** The device cell (site and bel) that the cell is placed on; one without a site when it is unplaced. */
  public ui.data.device.cells.DeviceCell getPlacement(ui.data.prefs.Cell cell) {
    return (cell == null) ? null : getPlaceApi().getDeviceCell(cell);
  }

  /** The cell that the cell is mapped to (a cell of another netlist of the design) with its location, or null. */
  public ui.utils.collections.tuples.Pair findMapping(ui.data.prefs.Cell cell) {
    long mapped = record().getHandle(DbObject.key("mapping", cell.getHandle()));
    if (mapped == 0) {
      return null;
    }
    ui.data.prefs.Cell mappedCell = new ui.data.prefs.Cell(mapped);
    return new ui.utils.collections.tuples.Pair(mappedCell, getPlaceApi().getPlaceLoc(mappedCell));
  }

  /** Whether a constraint places the net (its ports) on the device. */
  public boolean isConstrained(Object net) {
    return net != null && record().getBoolean(DbObject.key("constrained", DbObject.forObject(net).handle()));
  }

  /** The model of the device's network on chip, or null when the device has none. */
  public ui.data.noc.NocModel getNocModel() {
    long model = record().getHandle("nocModel");
    return (model != 0) ? new ui.data.noc.NocModel(model) : null;
  }
}
