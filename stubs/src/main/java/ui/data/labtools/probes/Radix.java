package ui.data.labtools.probes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the radix.
 */
public class Radix extends NativeObject {

  public Radix(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Radix() {
    super(NativeRecord.create("RADIX"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String fromName(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FROM_NAME");
  }
}
