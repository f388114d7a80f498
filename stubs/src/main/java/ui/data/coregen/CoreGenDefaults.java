package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen defaults.
 */
public class CoreGenDefaults extends NativeObject {

  public CoreGenDefaults(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenDefaults() {
    super(NativeRecord.create("CORE_GEN_DEFAULTS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDefaultVendor() {
    return data().getString("DEFAULT_VENDOR");
  }
}
