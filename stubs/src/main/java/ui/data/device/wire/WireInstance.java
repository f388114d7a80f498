package ui.data.device.wire;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the wire instance.
 */
public class WireInstance extends NativeObject {

  public WireInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public WireInstance() {
    super(NativeRecord.create("WIRE_INSTANCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
