package ui.data.netlist;

import java.util.List;

import ui.data.ahier.HierCell;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.place.PlaceApi;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTerm extends ui.data.ahier.HierInstTerm implements DataObject {

  public InstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTerm");
  }

  public int getBelPinCount(PlaceApi placer) {
    return record().getInt(DbObject.key("belPinCount", (placer == null) ? 0L : placer.getHandle()));
  }

  public List getBelPins(PlaceApi api) {
    return record().list(DbObject.key("belPins", (api == null) ? 0L : api.getHandle()));
  }

  /** The cell that the terminal belongs to ("cell"); null when it belongs to none. */
  public ui.data.prefs.Cell getCell() {
    long cell = record().getHandle("cell");
    return (cell == 0) ? null : new ui.data.prefs.Cell(cell);
  }

  /** The hierarchical name of the pin in the netlist: the path of its instance and its name. */
  public String getFullName(Netlist netlist) {
    return (netlist != null) ? netlist.getTermPath(this) : getName();
  }

  public String getName() {
    return record().getString("name");
  }

  /** The name of the pin as the netlist shows it. */
  public String getName(Netlist netlist) {
    return getName();
  }

  /** The net that the terminal is on ("net"), or null when it is on none. */
  public Net getNet() {
    long net = record().getHandle("net");
    return (net == 0) ? null : new Net(net);
  }

  public HierObject getOwner() {
    return new HierObject(record().memberHandle("owner"));
  }

  public DataObject getPinTarget() {
    return record().getAs("pinTarget", DataObject.class);
  }

  public String getTypeString() {
    return record().getString("typeString");
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public boolean isInverted(PlaceApi placer) {
    return record().getBoolean(DbObject.key("inverted", (placer == null) ? 0L : placer.getHandle()));
  }

  //======================================================================
  // Placement and routing of the term, as the placer and the physical database keep them
  //======================================================================
  /** The handle kept by the object (a placer or a physical database) for this term under the name, or 0. */
  private long keptBy(Object keeper, String name) {
    return (keeper == null) ? 0 : DbObject.forObject(keeper).getHandle(DbObject.key(name, getHandle()));
  }

  /** The instance that the term belongs to. */
  /** The instance that the pin is on (its member "instance"); null when none. */
  public ui.data.ahier.Hierarchy getInstance() {
    long instance = record().getHandle("instance");
    return (instance != 0) ? new ui.data.ahier.Hierarchy(instance) : null;
  }

  /** Where the placer placed the term, or null. */
  public ui.data.device.bel.PlaceLoc getPlaceLoc(PlaceApi placer) {
    long loc = keptBy(placer, "placeLoc");
    return (loc != 0) ? new ui.data.device.bel.PlaceLoc(loc) : null;
  }

  /** The pin of the bel that the placer placed the term on, or null. */
  public ui.data.device.bel.PlaceLocPin getPlaceLocPin(PlaceApi placer) {
    long pin = keptBy(placer, "placeLocPin");
    return (pin != 0) ? new ui.data.device.bel.PlaceLocPin(pin) : null;
  }

  /** The pins of the bels that the placer placed the term on. */
  public List<ui.data.device.bel.PlaceLocPin> getLocPins(PlaceApi placer) {
    List<ui.data.device.bel.PlaceLocPin> pins = new java.util.ArrayList<>();
    if (placer != null) {
      for (Object pin : DbObject.forObject(placer).list(DbObject.key("locPins", getHandle()))) {
        pins.add(new ui.data.device.bel.PlaceLocPin(DbObject.asLong(pin)));
      }
    }
    return pins;
  }

  /** The site of the term's placement, or null. */
  public ui.data.device.site.Site getSite(PlaceApi placer) {
    long site = keptBy(placer, "site");
    return (site != 0) ? new ui.data.device.site.Site(site) : null;
  }

  /** The tile of the term's placement, or null. */
  public ui.data.device.tile.Tile getTile(PlaceApi placer) {
    long tile = keptBy(placer, "tile");
    return (tile != 0) ? new ui.data.device.tile.Tile(tile) : null;
  }

  /** Whether the term is a pin of a partition of the physical database. */
  public boolean isPartitionPin(ui.data.physdb.PhysDb physDb) {
    return physDb != null && DbObject.forObject(physDb).list("partitionPins").contains(getHandle());
  }

  /** The interconnect tile that the term's pin reaches, or null; with alternate set, its other tile. */
  public ui.data.device.tile.Tile getInterconnectTile(ui.data.physdb.PhysDb physDb, boolean alternate) {
    long tile = keptBy(physDb, alternate ? "interconnectTileAlt" : "interconnectTile");
    return (tile != 0) ? new ui.data.device.tile.Tile(tile) : null;
  }

  /** The interconnect node that the term's pin reaches, or null. */
  public ui.data.physdb.RouteSolder getInterconnectNode(ui.data.physdb.PhysDb physDb) {
    long node = keptBy(physDb, "interconnectNode");
    return (node != 0) ? new ui.data.physdb.RouteSolder(node) : null;
  }

  /** Whether the term is one of the terminals (of a partition) of the collection. */
  public boolean isTerminalOf(Object terminals) {
    return terminals != null && DbObject.forObject(terminals).list("terms").contains(getHandle());
  }
}
