package ui.data.signal;

import ui.data.Design;
import ui.data.containers.DbObject;
import ui.data.device.bel.PlaceLoc;
import ui.data.device.iobank.IoBank;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.Site;
import ui.data.device.tile.Tile;
import ui.data.netlist.Terminal;
import ui.data.physdb.PhysDb;
import ui.data.physdb.RouteSolder;
import ui.data.place.PlaceApi;

/**
 * Stand-in for the native design database: a port of the top of a design, the port signal that is
 * placed on a package pin and that reaches the netlist through its terminal. It keeps in Java what the program gives it and
 * answers from that; a native object is a DbObject behind a handle of NativeObjectTable. Where the
 * placer put it, the placer keeps under "placeLoc(port)", "site(port)", "tile(port)"; the
 * physical database keeps its interconnect under "interconnectTile(port)",
 * "interconnectTileAlt(port)", "interconnectNode(port)" and its partitions' terminals in its list
 * "partitionPins".
 */
public class Port extends PortSignal {

  public Port(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Port");
  }

  /** The handle that the keeper of an answer holds under the name, for this port; 0 for none. */
  private long keptBy(Object keeper, String name) {
    return (keeper == null) ? 0 : DbObject.forObject(keeper).getHandle(DbObject.key(name, getHandle()));
  }

  /**
   * The port as a terminal of the netlist: the terminal kept under "terminal", else the terminal
   * at the port's own handle (a port of the top is its own terminal of the netlist).
   */
  @Override
  public Terminal getTerminal() {
    long terminal = record().getHandle("terminal");
    return new Terminal((terminal != 0) ? terminal : getHandle());
  }

  /**
   * The port signal of the port in the netlist of the project's design: the signal that the
   * netlist keeps for the port's terminal, else the port itself.
   */
  public PortSignal getPortSignal(ui.project.Project2 project) {
    PortSignal signal = getTerminal().getPortSignal(project);
    return (signal != null) ? signal : this;
  }

  /** The port signal of the port in the netlist: the signal kept for its terminal, else the port itself. */
  public PortSignal getPortSignal(ui.data.prefs.Netlist netlist) {
    PortSignal signal = getTerminal().getPortSignal(netlist);
    return (signal != null) ? signal : this;
  }

  /** The type of the port's terminal, as the tooltips show it. */
  public String getTypeString() {
    return getTerminal().getTypeString();
  }

  /** The direction of the port's terminal, as the hierarchy shows it. */
  public ui.data.ahier.HierDirection getPinDirection() {
    return getTerminal().getPinDirection();
  }

  public PlaceLoc getPlaceLoc(PlaceApi placer) {
    long loc = keptBy(placer, "placeLoc");
    return (loc != 0) ? new PlaceLoc(loc) : null;
  }

  public Site getSite(PlaceApi placer) {
    long site = keptBy(placer, "site");
    return (site != 0) ? new Site(site) : null;
  }

  public Tile getTile(PlaceApi placer) {
    long tile = keptBy(placer, "tile");
    return (tile != 0) ? new Tile(tile) : null;
  }

  public Tile getInterconnectTile(PhysDb physDb, boolean alternate) {
    long tile = keptBy(physDb, alternate ? "interconnectTileAlt" : "interconnectTile");
    return (tile != 0) ? new Tile(tile) : null;
  }

  public RouteSolder getInterconnectNode(PhysDb physDb) {
    long node = keptBy(physDb, "interconnectNode");
    return (node != 0) ? new RouteSolder(node) : null;
  }

  /** Whether the port is a terminal of a partition of the physical database. */
  public boolean isPartitionTerminal(PhysDb physDb) {
    return physDb != null && DbObject.forObject(physDb).list("partitionPins").contains(getHandle());
  }

  /** The package pin that the port's signal is assigned to in the design; null for none. */
  public PackagePin getPackagePin(Design design) {
    return design.getNetlist().getSignalManager().getPackagePin(design, getPortSignal(design.getNetlist()));
  }

  /** The bank of the package pin of the port; null for a port on none. */
  public IoBank getIoBank(Design design) {
    PackagePin pin = getPackagePin(design);
    return (pin != null) ? pin.getIoBank() : null;
  }
}
