package ui.data.device.proto;

import java.util.List;

import ui.data.device.ProfileMessage;
import ui.data.device.model.ApiCallEntry;

/**
 * Stand-in for the native design database: the host API call table, a message of the profile
 * summary of a run (see ProfileMessage). Fields: entries (ApiCall).
 */
public class ApiCalls extends ProfileMessage {

  public ApiCalls(long handle) {
    super(handle);
  }

  public List<ApiCallEntry> getEntriesList() {
    return messages("entries", ApiCallEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }

  public ApiCallEntry getEntry(int index) {
    return message("entries", index, ApiCallEntry::new);
  }
}
