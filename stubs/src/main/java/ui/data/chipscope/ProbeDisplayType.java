package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the probe display type.
 */
public class ProbeDisplayType extends NativeObject {

  public ProbeDisplayType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ProbeDisplayType() {
    super(NativeRecord.create("PROBE_DISPLAY_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getId() {
    return data().getInt("ID");
  }
}
