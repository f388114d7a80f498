package ui.data.device.proto;

import java.util.List;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the compute unit port transfer table of an emulation, a
 * message of the profile summary of a run (see ProfileMessage). Fields: entries (PortTransfer).
 */
public class PortTransfers extends ProfileMessage {

  public PortTransfers(long handle) {
    super(handle);
  }

  public List<PortTransfer> getEntriesList() {
    return messages("entries", PortTransfer::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public PortTransfer getEntry(int index) {
    return message("entries", index, PortTransfer::new);
  }
}
