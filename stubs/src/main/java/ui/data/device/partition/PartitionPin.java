package ui.data.device.partition;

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

  public PartitionPin(Long handle) {
    this((handle == null) ? 0 : handle.longValue());
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getRowIndex() {
    return data().getInt("ROW_INDEX");
  }

  public int getColumnIndex() {
    return data().getInt("COLUMN_INDEX");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
