package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the linked probe.
 */
public class LinkedProbe extends NativeObject {

  public LinkedProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LinkedProbe() {
    super(NativeRecord.create("LINKED_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isCaptureOnly() {
    return data().getBoolean("CAPTURE_ONLY");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean hasCaptureSetup() {
    return data().getBoolean("HAS_CAPTURE_SETUP");
  }
}
