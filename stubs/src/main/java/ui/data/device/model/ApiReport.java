package ui.data.device.model;

import ui.data.device.proto.ApiCalls;

/**
 * Stand-in for the native design database: the host API call section, a message of the profile
 * summary of a run (see ProfileMessage). Fields: as ApiCalls.
 */
public class ApiReport extends ApiCalls {

  public ApiReport(long handle) {
    super(handle);
  }
}
