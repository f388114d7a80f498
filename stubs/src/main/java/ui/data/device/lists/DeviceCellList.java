package ui.data.device.lists;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device cell list.
 */
public class DeviceCellList extends NativeObject {

  public DeviceCellList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceCellList() {
    super(NativeRecord.create("DEVICE_CELL_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
