package ui.data.device.connbox;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.tile.Tile;

/**
 * Stand-in for the native design database: the connbox objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Connbox extends NativeObject {

  public Connbox(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Connbox() {
    this(DbObject.create("Connbox").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public Connbox(Tile tile, int index1, int index2, String name) {
    this(DbObject.create("Connbox").handle());
    DeviceData.set(record(), "tile", tile);
    record().set("index1", index1);
    record().set("index2", index2);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Connbox");
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
