package ui.data.device.wire;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the node2.
 */
public class Node2 extends NativeObject {

  public Node2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Node2() {
    super(NativeRecord.create("NODE2"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isGap() {
    return data().getBoolean("GAP");
  }
}
