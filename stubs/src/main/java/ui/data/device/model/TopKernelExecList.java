package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the section of the longest kernel executions, a message
 * of the profile summary of a run (see ProfileMessage). Fields: entries.
 */
public class TopKernelExecList extends ProfileMessage {

  public TopKernelExecList(long handle) {
    super(handle);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  /** The execution at the row; null past the last. */
  public KernelExecEntry getEntry(int index) {
    return message("entries", index, KernelExecEntry::new);
  }
}
