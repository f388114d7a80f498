package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the kernel data transfer table, a message of the profile
 * summary of a run (see ProfileMessage). Fields: entries (KernelTransferRecord).
 */
public class KernelTransferData extends ProfileMessage {

  public KernelTransferData(long handle) {
    super(handle);
  }

  public List<KernelTransferRecord> getEntriesList() {
    return messages("entries", KernelTransferRecord::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public KernelTransferRecord getEntries(int index) {
    return message("entries", index, KernelTransferRecord::new);
  }

  /** As getEntries. */
  public KernelTransferRecord getRecord(int index) {
    return message("entries", index, KernelTransferRecord::new);
  }
}
