package ui.data.device.arc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.Switchbox;
import ui.data.device.tile.Tile;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: the arc objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Arc extends NativeObject {

  public Arc(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Arc() {
    this(DbObject.create("Arc").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Arc");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public int getSpeedIndex() {
    return record().getInt("speedIndex");
  }

  public String getSpeedModel(Object object) {
    return record().getString(DbObject.key("speedModel", object));
  }

  public Pair getPipJunctions() {
    return record().getAs("pipJunctions", Pair.class);
  }

  public Pair getNodes() {
    return record().getAs("nodes", Pair.class);
  }

  public Switchbox getSwitchbox() {
    return DeviceData.object(record(), "switchbox", Switchbox::new);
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
