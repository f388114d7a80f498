package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the power readings of the devices, a message of the
 * profile summary of a run (see ProfileMessage). Fields: entries (DeviceBatch).
 */
public class BatchList extends ProfileMessage {

  public BatchList(long handle) {
    super(handle);
  }

  public List<DeviceBatch> getEntriesList() {
    return messages("entries", DeviceBatch::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }
}
