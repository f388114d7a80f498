package ui.data.device.profile;

import java.util.List;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the compute unit stall table, a message of the profile
 * summary of a run (see ProfileMessage). Fields: entries (ComputeUnitEntry).
 */
public class ProfileSummary extends ProfileMessage {

  public ProfileSummary(long handle) {
    super(handle);
  }

  public List<ComputeUnitEntry> getEntriesList() {
    return messages("entries", ComputeUnitEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public ComputeUnitEntry getEntry(int index) {
    return message("entries", index, ComputeUnitEntry::new);
  }
}
