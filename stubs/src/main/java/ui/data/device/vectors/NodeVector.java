package ui.data.device.vectors;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.routing.RouteNode;

/**
 * Stand-in for the native design database: the node vector objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NodeVector extends NativeObject {

  public NodeVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NodeVector() {
    this(DbObject.create("NodeVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NodeVector");
  }

  public ArrayList<RouteNode> toNodeList() {
    return new ArrayList<>(DeviceData.objects(record(), "items", RouteNode::new));
  }
}
