package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the probe compare value.
 */
public class ProbeCompareValue extends NativeObject {

  public ProbeCompareValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ProbeCompareValue() {
    super(NativeRecord.create("PROBE_COMPARE_VALUE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getProbe() {
    return data().getString("PROBE");
  }
}
