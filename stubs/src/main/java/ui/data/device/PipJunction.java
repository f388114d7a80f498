package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.arc.Arc;
import ui.data.device.tile.Tile;
import ui.data.device.wire.Wire;
import ui.data.physdb.RouteSolder;

/**
 * Stand-in for the native design database: the pip junction objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PipJunction extends NativeObject {

  public PipJunction(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PipJunction() {
    this(DbObject.create("PipJunction").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public PipJunction(Switchbox switchbox, Wire wire, int index) {
    this(DbObject.create("PipJunction").handle());
    DeviceData.set(record(), "switchbox", switchbox);
    DeviceData.set(record(), "wire", wire);
    record().set("index", index);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PipJunction");
  }

  public String getName() {
    return record().getString("name");
  }

  public RouteSolder getNode() {
    return record().getAs("node", RouteSolder.class);
  }

  public int getArcCount() {
    return record().getInt("arcCount");
  }

  public Arc getArc() {
    return DeviceData.object(record(), "arc", Arc::new);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
