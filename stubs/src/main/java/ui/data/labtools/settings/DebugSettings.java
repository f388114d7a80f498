package ui.data.labtools.settings;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug settings.
 */
public class DebugSettings extends NativeObject {

  public DebugSettings(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugSettings() {
    super(NativeRecord.create("DEBUG_SETTINGS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void setShutdown(boolean flag) {
    data().set("SHUTDOWN", flag);
  }
}
