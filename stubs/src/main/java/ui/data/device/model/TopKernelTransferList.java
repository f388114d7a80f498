package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the section of the largest kernel data transfers, a
 * message of the profile summary of a run (see ProfileMessage). Fields: entries.
 */
public class TopKernelTransferList extends ProfileMessage {

  public TopKernelTransferList(long handle) {
    super(handle);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  /** The transfer summary at the row; null past the last. */
  public ui.data.device.KernelSummary getEntry(int index) {
    return message("entries", index, ui.data.device.KernelSummary::new);
  }
}
