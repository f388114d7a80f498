package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the device.
 */
public class Device extends NativeObject {

  public Device(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Device() {
    super(NativeRecord.create("DEVICE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getPackage() {
    return data().getString("PACKAGE");
  }

  public String getXgdConfig() {
    return data().getString("XGD_CONFIG");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getDefaultInstance() {
    return data().getString("DEFAULT_INSTANCE");
  }

  public String newBuilder(ui.data.device.Device device) {
    // The value that the program set; the arguments do not select it.
    return data().getString("NEW_BUILDER");
  }
}
