package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.Device;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw ibert.
 */
public class HwIbert extends NativeObject {

  public HwIbert(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwIbert() {
    super(NativeRecord.create("HW_IBERT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public Device getDevice() {
    return data().wrap("DEVICE", Device::new);
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getCore() {
    return data().getString("CORE");
  }

  public String getParent() {
    return data().getString("PARENT");
  }
}
