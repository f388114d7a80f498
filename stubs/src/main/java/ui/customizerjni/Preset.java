package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the preset.
 */
public class Preset extends NativeObject {

  public Preset(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Preset() {
    super(NativeRecord.create("PRESET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }
}
