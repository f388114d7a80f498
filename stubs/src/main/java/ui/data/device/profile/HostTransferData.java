package ui.data.device.profile;

import java.util.List;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the host data transfer table, a message of the profile
 * summary of a run (see ProfileMessage). Fields: entries (HostTransferEntry).
 */
public class HostTransferData extends ProfileMessage {

  public HostTransferData(long handle) {
    super(handle);
  }

  public List<HostTransferEntry> getEntriesList() {
    return messages("entries", HostTransferEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public HostTransferEntry getEntry(int index) {
    return message("entries", index, HostTransferEntry::new);
  }
}
