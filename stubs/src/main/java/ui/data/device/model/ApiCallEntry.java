package ui.data.device.model;

import ui.data.device.proto.ApiCall;

/**
 * Stand-in for the native design database: the calls of a host API function, a message of the
 * profile summary of a run (see ProfileMessage). Fields: as ApiCall.
 */
public class ApiCallEntry extends ApiCall {

  public ApiCallEntry(long handle) {
    super(handle);
  }
}
