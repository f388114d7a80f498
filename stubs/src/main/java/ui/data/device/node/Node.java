package ui.data.device.node;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the node.
 */
public class Node extends NativeObject {

  public Node(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Node() {
    super(NativeRecord.create("NODE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isGap() {
    return data().getBoolean("GAP");
  }
}
