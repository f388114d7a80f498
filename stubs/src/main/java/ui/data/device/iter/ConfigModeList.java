package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the config mode list.
 */
public class ConfigModeList extends NativeObject {

  public ConfigModeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConfigModeList() {
    super(NativeRecord.create("CONFIG_MODE_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
