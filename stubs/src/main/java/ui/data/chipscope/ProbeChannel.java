package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the probe channel.
 */
public class ProbeChannel extends NativeObject {

  public ProbeChannel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ProbeChannel() {
    super(NativeRecord.create("PROBE_CHANNEL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getTerm() {
    return data().getString("TERM");
  }
}
