package ui.data.device.model;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: the summary section, a message of the profile summary of
 * a run (see ProfileMessage). Fields: entries.
 */
public class SummaryReport extends ProfileMessage {

  public SummaryReport(long handle) {
    super(handle);
  }

  public int getEntriesCount() {
    return count("entries");
  }
}
