package ui.data.labtools;

import ui.data.chipscope.ChipScopeProbe;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hardware utils.
 */
public class HardwareUtils extends NativeObject {

  public HardwareUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HardwareUtils() {
    super(NativeRecord.create("HARDWARE_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getCurrentServer() {
    return data().getString("CURRENT_SERVER");
  }

  public int getProbeCount() {
    return data().getInt("PROBE_COUNT");
  }

  public String getTarget(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("TARGET");
  }

  public LinkedProbe getLinkedProbe(ChipScopeProbe chipScopeProbe) {
    // The value that the program set; the arguments do not select it.
    return data().wrap("LINKED_PROBE", LinkedProbe::new);
  }
}
