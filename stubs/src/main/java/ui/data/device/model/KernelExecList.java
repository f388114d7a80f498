package ui.data.device.model;

import ui.data.device.KernelTimeData;

/**
 * Stand-in for the native design database: the kernel execution section, a message of the profile
 * summary of a run (see ProfileMessage). Fields: as KernelTimeData.
 */
public class KernelExecList extends KernelTimeData {

  public KernelExecList(long handle) {
    super(handle);
  }
}
