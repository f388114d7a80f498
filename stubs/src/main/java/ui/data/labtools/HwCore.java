package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw core.
 */
public class HwCore extends NativeObject {

  public HwCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwCore() {
    super(NativeRecord.create("HW_CORE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isIla() {
    return data().getBoolean("ILA");
  }

  public String getIla() {
    return data().getString("ILA");
  }

  public boolean isVio() {
    return data().getBoolean("VIO");
  }

  public String getVio() {
    return data().getString("VIO");
  }

  public boolean isMig() {
    return data().getBoolean("MIG");
  }

  public String getMig() {
    return data().getString("MIG");
  }

  public boolean isDdrmc() {
    return data().getBoolean("DDRMC");
  }

  public String getDdrmc() {
    return data().getString("DDRMC");
  }

  public boolean isProbeCore() {
    return data().getBoolean("PROBE_CORE");
  }

  public String getProbe() {
    return data().getString("PROBE");
  }

  public boolean isMigSecondary() {
    return data().getBoolean("MIG_SECONDARY");
  }

  public String getLabel() {
    return data().getString("LABEL");
  }
}
