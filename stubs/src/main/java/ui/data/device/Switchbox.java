package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.tile.Tile;

/**
 * Stand-in for the native design database: the switchbox objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Switchbox extends NativeObject {

  public Switchbox(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Switchbox() {
    this(DbObject.create("Switchbox").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public Switchbox(Tile tile, int index1, int index2, String name) {
    this(DbObject.create("Switchbox").handle());
    DeviceData.set(record(), "tile", tile);
    record().set("index1", index1);
    record().set("index2", index2);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Switchbox");
  }

  public int getTag() {
    return record().getInt("tag");
  }

  public String getName() {
    return record().getString("name");
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
