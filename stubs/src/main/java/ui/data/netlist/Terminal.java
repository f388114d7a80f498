package ui.data.netlist;

import ui.data.addr.Direction;
import ui.data.ahier.HierDirection;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierTerminal;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Terminal extends HierTerminal implements DataObject {

  public Terminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Terminal");
  }

  public Direction getDirection() {
    return record().getAs("direction", Direction.class);
  }

  /** The terminal's name ("name", for a port's terminal its signal's). */
  public String getName() {
    long signal = record().getHandle("signal");
    return (signal != 0) ? DbObject.of(signal).getString("name") : record().getString("name");
  }

  /** The name of the terminal as the netlist shows it: a port of the top is known by its name. */
  public String getName(Netlist netlist) {
    return getName();
  }

  public HierDirection getPinDirection() {
    return record().getAs("pinDirection", HierDirection.class);
  }

  /** The port signal of the terminal in the netlist; null when it is no port's. */
  public PortSignal getPortSignal(Netlist netlist) {
    return (netlist == null) ? null : netlist.getSignalManager().getSignal(this);
  }

  /** The port signal of the terminal in the netlist of the project's design; null when it is no port's. */
  public PortSignal getPortSignal(ui.project.Project2 project) {
    ui.data.Design design = (project != null) ? project.getDesign() : null;
    return (design == null) ? null : getPortSignal(design.getNetlist());
  }

  /** The object of the design that the terminal stands for: its port signal; null for none. */
  public PortSignal getDataObject(ui.data.Design design) {
    return (design == null) ? null : getPortSignal(design.getNetlist());
  }

  /** Whether the terminal is a terminal of a partition of the physical database (its list "partitionPins"). */
  public boolean isPartitionTerminal(ui.data.physdb.PhysDb physDb) {
    return physDb != null && DbObject.forObject(physDb).list("partitionPins").contains(getHandle());
  }

  public String getTypeString() {
    return record().getString("typeString");
  }

  /** The leaf cell that the terminal is a pin of (its member "cell"), or null for a port of the top. */
  public ui.data.prefs.Cell getCell() {
    long cell = record().getHandle("cell");
    return (cell != 0) ? new ui.data.prefs.Cell(cell) : null;
  }

  /** The location (bel of a site) of the terminal: that of its cell in the placement; null when unplaced. */
  public ui.data.device.bel.PlaceLoc getPlaceLoc(ui.data.place.PlaceApi placer) {
    ui.data.prefs.Cell cell = getCell();
    return (cell == null || placer == null) ? null : placer.getPlaceLoc(cell);
  }

  /** The site of the terminal's location; null when unplaced. */
  public ui.data.device.site.Site getSite(ui.data.place.PlaceApi placer) {
    ui.data.device.bel.PlaceLoc loc = getPlaceLoc(placer);
    return (loc != null) ? loc.getSite() : null;
  }

  /** The tile of the terminal's location; null when unplaced. */
  public ui.data.device.tile.Tile getTile(ui.data.place.PlaceApi placer) {
    ui.data.device.bel.PlaceLoc loc = getPlaceLoc(placer);
    return (loc != null) ? loc.getTile() : null;
  }

  /** The interconnect tile of a terminal on no tile of its own (a partition pin), as the physical database has it. */
  public ui.data.device.tile.Tile getInterconnectTile(ui.data.physdb.PhysDb physDb, boolean otherSide) {
    return (physDb == null) ? null : physDb.getInterconnectTile(this, otherSide);
  }

  /** The route node where the terminal meets the interconnect, as the physical database has it. */
  public ui.data.physdb.RouteSolder getInterconnectNode(ui.data.physdb.PhysDb physDb) {
    return (physDb == null) ? null : physDb.getInterconnectNode(this);
  }
}
