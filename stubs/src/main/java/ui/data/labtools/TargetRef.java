package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the target ref.
 */
public class TargetRef extends NativeObject {

  public TargetRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TargetRef() {
    super(NativeRecord.create("TARGET_REF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
