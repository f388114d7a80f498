package ui.data.device.tile;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the partition pin.
 */
public class PartitionPin extends NativeObject {

  public PartitionPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PartitionPin() {
    super(NativeRecord.create("PARTITION_PIN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
