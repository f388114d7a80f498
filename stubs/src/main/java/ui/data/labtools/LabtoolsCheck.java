package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the labtools check.
 */
public class LabtoolsCheck extends NativeObject {

  public LabtoolsCheck(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabtoolsCheck() {
    super(NativeRecord.create("LABTOOLS_CHECK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isCompatible() {
    return data().getBoolean("COMPATIBLE");
  }
}
