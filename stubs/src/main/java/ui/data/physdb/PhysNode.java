package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysNode extends ui.data.device.graph.GraphNode {

  public PhysNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysNode");
  }

  public String getNodeName() {
    return record().getString("nodeName");
  }

  public boolean isGap() {
    return record().getBoolean("gap");
  }

  /**
   * A new node of a route: the net, the device node and the arc that it stands for (a node of
   * none of them is a gap in the route, to be routed).
   */
  public static PhysNode create(Object net, Object deviceNode, Object arc) {
    DbObject node = DbObject.create("PhysNode");
    node.set("net", handleOf(net));
    node.set("deviceNode", handleOf(deviceNode));
    node.set("arc", handleOf(arc));
    node.set("gap", net == null && deviceNode == null && arc == null);
    return new PhysNode(node.handle());
  }

  private static long handleOf(Object object) {
    return (object instanceof NativeObject) ? ((NativeObject) object).getHandle() : 0L;
  }

  /** The node of the device that the route node is on; null for a gap. */
  public ui.data.device.wire.Node2 getDeviceNode() {
    long node = record().getHandle("deviceNode");
    return (node == 0) ? null : new ui.data.device.wire.Node2(node);
  }
}
