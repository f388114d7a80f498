package ui.data.device.loc;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device loc list.
 */
public class DeviceLocList extends NativeObject {

  public DeviceLocList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceLocList() {
    super(NativeRecord.create("DEVICE_LOC_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String locIterator() {
    return data().getString("LOC_ITERATOR");
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}
