package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the pip group iter.
 */
public class PipGroupIter extends NativeObject {

  public PipGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PipGroupIter() {
    super(NativeRecord.create("PIP_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
