package ui.data.device.layout.layers.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the device layer.
 */
public class DeviceLayer extends NativeObject {

  public DeviceLayer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DeviceLayer() {
    super(NativeRecord.create("DEVICE_LAYER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public boolean isInternal() {
    return data().getBoolean("INTERNAL");
  }

  public boolean isAlwaysShown() {
    return data().getBoolean("ALWAYS_SHOWN");
  }

  public String getLeafName() {
    return data().getString("LEAF_NAME");
  }

  public String getBankType() {
    return data().getString("BANK_TYPE");
  }

  public boolean isHidden() {
    return data().getBoolean("HIDDEN");
  }
}
