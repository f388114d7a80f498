package ui.data.device.proto;

import java.util.List;

import ui.data.device.ProfileMessage;
import ui.data.device.RowData;

/**
 * Stand-in for the native design database: the compute unit stall table of an emulation, a message
 * of the profile summary of a run (see ProfileMessage). Fields: entries (RowData).
 */
public class ComputeStalls extends ProfileMessage {

  public ComputeStalls(long handle) {
    super(handle);
  }

  public List<RowData> getEntriesList() {
    return messages("entries", RowData::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public RowData getEntry(int index) {
    return message("entries", index, RowData::new);
  }

  /** As getEntry. */
  public RowData getRow(int index) {
    return message("entries", index, RowData::new);
  }
}
