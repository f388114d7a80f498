package ui.data.device.model;

import ui.data.device.KernelTransferData;

/**
 * Stand-in for the native design database: the kernel data transfer section, a message of the
 * profile summary of a run (see ProfileMessage). Fields: as KernelTransferData.
 */
public class KernelTransferList extends KernelTransferData {

  public KernelTransferList(long handle) {
    super(handle);
  }
}
