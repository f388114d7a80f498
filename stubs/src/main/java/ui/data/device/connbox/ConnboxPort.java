package ui.data.device.connbox;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.node.Node;
import ui.data.device.tile.Tile;
import ui.data.device.wire.Wire;

/**
 * Stand-in for the native design database: the connbox port objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnboxPort extends NativeObject {

  public ConnboxPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConnboxPort() {
    this(DbObject.create("ConnboxPort").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public ConnboxPort(Connbox connbox, Wire wire, int index) {
    this(DbObject.create("ConnboxPort").handle());
    DeviceData.set(record(), "connbox", connbox);
    DeviceData.set(record(), "wire", wire);
    record().set("index", index);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnboxPort");
  }

  public Connbox getConnbox() {
    return DeviceData.object(record(), "connbox", Connbox::new);
  }

  public boolean hasNode() {
    return record().getBoolean("hasNode");
  }

  public Node getNode() {
    return DeviceData.object(record(), "node", Node::new);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }
}
