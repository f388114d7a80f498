package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the top kernel exec list.
 */
public class TopKernelExecList extends NativeObject {

  public TopKernelExecList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TopKernelExecList() {
    super(NativeRecord.create("TOP_KERNEL_EXEC_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
