package ui.data.labtools.probes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the probe type.
 */
public class ProbeType extends NativeObject {

  public ProbeType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ProbeType() {
    super(NativeRecord.create("PROBE_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String fromChar(char value) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FROM_CHAR");
  }
}
