package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip scope probe.
 */
public class ChipScopeProbe extends NativeObject {

  public ChipScopeProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipScopeProbe() {
    super(NativeRecord.create("CHIP_SCOPE_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getCustomName() {
    return data().getString("CUSTOM_NAME");
  }

  public boolean isValidProbe() {
    return data().getBoolean("VALID_PROBE");
  }

  public boolean hasCaptureProbes() {
    return data().getBoolean("HAS_CAPTURE_PROBES");
  }

  public boolean isWaveformProbe() {
    return data().getBoolean("WAVEFORM_PROBE");
  }

  public boolean isVioInput() {
    return data().getBoolean("VIO_INPUT");
  }

  public boolean isVioOutput() {
    return data().getBoolean("VIO_OUTPUT");
  }
}
