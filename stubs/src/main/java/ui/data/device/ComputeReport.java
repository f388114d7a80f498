package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the compute unit utilization table, a message of the
 * profile summary of a run (see ProfileMessage). Fields: entries (ComputeEntry).
 */
public class ComputeReport extends ProfileMessage {

  public ComputeReport(long handle) {
    super(handle);
  }

  public List<ComputeEntry> getEntriesList() {
    return messages("entries", ComputeEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public ComputeEntry getEntry(int index) {
    return message("entries", index, ComputeEntry::new);
  }
}
