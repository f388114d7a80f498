package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device object set.
 */
public class DeviceObjectSet extends NativeObject {

  public DeviceObjectSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceObjectSet() {
    super(NativeRecord.create("DEVICE_OBJECT_SET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String objectIterator() {
    return data().getString("OBJECT_ITERATOR");
  }
}
