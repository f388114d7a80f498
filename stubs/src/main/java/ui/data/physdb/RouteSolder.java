package ui.data.physdb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the route solder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteSolder extends NativeObject implements DataObject {

  private static final DbObject STATE = DbObject.create("RouteSolder");

  public RouteSolder(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteSolder");
  }

  public static ArrayList<RouteSolder> fromWires(List<ui.data.device.wire.Wire> wires) {
    STATE.list("requests").add(DbObject.key("fromWires", wires));
    return new ArrayList<>(STATE.list(DbObject.key("fromWires", wires)).stream().filter(Long.class::isInstance).map(h -> new RouteSolder((Long) h)).collect(Collectors.toList()));
  }

  public int getCostCode() {
    return record().getInt("costCode");
  }

  public String getCostCodeName(Object design) {
    return record().getString(DbObject.key("costCodeName", design));
  }

  public String getName() {
    return record().getString("name");
  }

  /** The tiles that the node passes (its list "tiles": tiles or their handles). */
  public Collection<ui.data.device.tile.Tile> getTiles() {
    List<ui.data.device.tile.Tile> tiles = new ArrayList<>();
    for (Object tile : record().list("tiles")) {
      tiles.add((tile instanceof ui.data.device.tile.Tile) ? (ui.data.device.tile.Tile) tile : new ui.data.device.tile.Tile(DbObject.asLong(tile)));
    }
    return tiles;
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isSink() {
    return record().getBoolean("sink");
  }

  /** The tile that the node starts in, or null. */
  public ui.data.device.tile.Tile getBaseTile() {
    long tile = record().getHandle("baseTile");
    return (tile != 0) ? new ui.data.device.tile.Tile(tile) : null;
  }

  /** The clock region of the node's tile, or null. */
  public ui.data.device.clock.ClockRegion getClockRegion(ui.data.device.model.DeviceResources resources, ui.data.fed.state.FedState state) {
    long region = record().getHandle("clockRegion");
    return (region != 0) ? new ui.data.device.clock.ClockRegion(region) : null;
  }

  /** The site pin that the node reaches, or null. */
  public ui.data.device.site.SitePin getSitePin(ui.data.device.model.SiteResources resources) {
    long pin = record().getHandle("sitePin");
    return (pin != 0) ? new ui.data.device.site.SitePin(pin) : null;
  }
}
