package ui.data.device.model;

import java.util.List;

import ui.data.device.ProfileMessage;
import ui.data.device.StreamTransferRecord;

/**
 * Stand-in for the native design database: the stream data transfer section, a message of the
 * profile summary of a run (see ProfileMessage). Fields: entries (StreamTransferRecord).
 */
public class StreamTransferList extends ProfileMessage {

  public StreamTransferList(long handle) {
    super(handle);
  }

  public List<StreamTransferRecord> getEntriesList() {
    return messages("entries", StreamTransferRecord::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public StreamTransferRecord getEntry(int index) {
    return message("entries", index, StreamTransferRecord::new);
  }

  /** As getEntry. */
  public StreamTransferRecord getRecord(int index) {
    return message("entries", index, StreamTransferRecord::new);
  }
}
