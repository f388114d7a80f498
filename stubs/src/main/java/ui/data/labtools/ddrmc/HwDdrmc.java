package ui.data.labtools.ddrmc;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw ddrmc.
 */
public class HwDdrmc extends NativeObject {

  public HwDdrmc(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwDdrmc() {
    super(NativeRecord.create("HW_DDRMC"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isInvalid() {
    return data().getBoolean("INVALID");
  }
}
