package ui.data.device;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.wire.Node2;

/**
 * Stand-in for the native design database: the node net pair objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NodeNetPair extends NativeObject {

  public NodeNetPair(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NodeNetPair() {
    this(DbObject.create("NodeNetPair").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NodeNetPair");
  }

  public Node2 getFirstNode() {
    return DeviceData.object(record(), "firstNode", Node2::new);
  }

  public Node2 getSecondNode() {
    return DeviceData.object(record(), "secondNode", Node2::new);
  }

  public Net getNet() {
    return DeviceData.object(record(), "net", Net::new);
  }
}
