package ui.data.device.lists;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.cell.DeviceModeperty;

/**
 * Stand-in for the native design database: the device mode list.
 */
public class DeviceModeList extends NativeObject {

  public DeviceModeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceModeList() {
    super(NativeRecord.create("DEVICE_MODE_LIST"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public DeviceModeList(List<DeviceModeperty> list) {
    super(NativeRecord.create("DEVICE_MODE_LIST"));
    data().setAll("ITEMS", list);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String modeIterator() {
    return data().getString("MODE_ITERATOR");
  }
}
