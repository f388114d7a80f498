package ui.data.device;

import ui.data.bd.Net;
import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the node net pair.
 */
public class NodeNetPair extends NativeObject {

  public NodeNetPair(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NodeNetPair() {
    super(NativeRecord.create("NODE_NET_PAIR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getFirstNode() {
    return data().getString("FIRST_NODE");
  }

  public String getSecondNode() {
    return data().getString("SECOND_NODE");
  }

  public Net getNet() {
    return data().wrap("NET", Net::new);
  }
}
