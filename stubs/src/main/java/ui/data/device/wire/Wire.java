package ui.data.device.wire;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.tile.Tile;
import ui.data.physdb.RouteSolder;

/**
 * Stand-in for the native design database: the wire objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Wire extends NativeObject {

  public Wire(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Wire() {
    this(DbObject.create("Wire").handle());
  }

  /** The wire of the tile that the wire definition (its name in the tile's wire table) names. */
  public Wire(Tile tile, String wireDef) {
    this(DbObject.create("Wire").handle());
    record().set("tile", (tile == null) ? 0L : tile.getHandle());
    record().set("name", wireDef);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Wire");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public RouteSolder getNode() {
    return record().getAs("node", RouteSolder.class);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  /** The name of the wire's definition in its tile's wire table. */
  public String getName() {
    return record().getString("name");
  }
}
