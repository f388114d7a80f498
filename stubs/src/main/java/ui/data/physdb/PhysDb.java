package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys db objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysDb extends NativeObject {

  public PhysDb(long handle) {
    super(handle);
  }

  public PhysDb(Object object, boolean create) {
    this(DbObject.create("PhysDb").handle());
    record().set("object", object);
    record().set("create", create);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysDb");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  /** The physical cell of the netlist's cell, or null when the cell is not placed. */
  public PhysCell findPhysicalCell(ui.data.prefs.Cell cell) {
    long physical = record().getHandle(DbObject.key("physicalCell", cell.getHandle()));
    return (physical != 0) ? new PhysCell(physical) : null;
  }

  /**
   * Records where a terminal that is on no tile of its own (a partition pin) meets the
   * interconnect: its tile, the tile on the other side of the partition, and its route node.
   */
  public void setInterconnect(ui.data.netlist.Terminal terminal, ui.data.device.tile.Tile tile,
      ui.data.device.tile.Tile otherSideTile, RouteSolder node) {
    long term = terminal.getHandle();
    record().set(DbObject.key("interconnectTile", term, false), (tile == null) ? 0L : tile.getHandle());
    record().set(DbObject.key("interconnectTile", term, true), (otherSideTile == null) ? 0L : otherSideTile.getHandle());
    record().set(DbObject.key("interconnectNode", term), (node == null) ? 0L : node.getHandle());
  }

  /** The interconnect tile of a terminal (the other side's when asked), or null when none is recorded. */
  public ui.data.device.tile.Tile getInterconnectTile(ui.data.netlist.Terminal terminal, boolean otherSide) {
    long tile = record().getHandle(DbObject.key("interconnectTile", terminal.getHandle(), otherSide));
    return (tile != 0) ? new ui.data.device.tile.Tile(tile) : null;
  }

  /** The route node where a terminal meets the interconnect, or null when none is recorded. */
  public RouteSolder getInterconnectNode(ui.data.netlist.Terminal terminal) {
    long node = record().getHandle(DbObject.key("interconnectNode", terminal.getHandle()));
    return (node != 0) ? new RouteSolder(node) : null;
  }
}
