package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab probe.
 */
public class LabProbe extends NativeObject {

  public LabProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabProbe() {
    super(NativeRecord.create("LAB_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isSubscribed() {
    return data().getBoolean("SUBSCRIBED");
  }

  public String getCore() {
    return data().getString("CORE");
  }
}
