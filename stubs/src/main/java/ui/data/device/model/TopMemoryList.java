package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: a section of the largest memory reads or writes, a
 * message of the profile summary of a run (see ProfileMessage). Fields: entries.
 */
public class TopMemoryList extends ProfileMessage {

  public TopMemoryList(long handle) {
    super(handle);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  /** The transfer at the row; null past the last. */
  public MemoryTransferEntry getEntry(int index) {
    return message("entries", index, MemoryTransferEntry::new);
  }
}
