package ui.data.device.profile;

import java.util.List;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the function data transfer table of an emulation, a
 * message of the profile summary of a run (see ProfileMessage). Fields: entries (TransferEntry).
 */
public class TransferData extends ProfileMessage {

  public TransferData(long handle) {
    super(handle);
  }

  public List<TransferEntry> getEntriesList() {
    return messages("entries", TransferEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public TransferEntry getEntry(int index) {
    return message("entries", index, TransferEntry::new);
  }
}
