package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw device iterator.
 */
public class HwDeviceIterator extends NativeObject {

  public HwDeviceIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwDeviceIterator() {
    super(NativeRecord.create("HW_DEVICE_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Device nextDevice() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new Device(data().getRecords("ITEMS").get(position).handle());
  }
}
