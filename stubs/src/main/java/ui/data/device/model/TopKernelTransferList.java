package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the top kernel transfer list.
 */
public class TopKernelTransferList extends NativeObject {

  public TopKernelTransferList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TopKernelTransferList() {
    super(NativeRecord.create("TOP_KERNEL_TRANSFER_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
