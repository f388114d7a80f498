package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the kernel execution table, a message of the profile
 * summary of a run (see ProfileMessage). Fields: entries (KernelTimeEntry).
 */
public class KernelTimeData extends ProfileMessage {

  public KernelTimeData(long handle) {
    super(handle);
  }

  public List<KernelTimeEntry> getEntriesList() {
    return messages("entries", KernelTimeEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public KernelTimeEntry getEntries(int index) {
    return message("entries", index, KernelTimeEntry::new);
  }
}
