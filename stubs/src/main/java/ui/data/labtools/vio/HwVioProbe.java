package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw vio probe.
 */
public class HwVioProbe extends NativeObject {

  public HwVioProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwVioProbe() {
    super(NativeRecord.create("HW_VIO_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
