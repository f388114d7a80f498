package ui.data.device.model;

import ui.data.device.profile.TransferData;

/**
 * Stand-in for the native design database: the function data transfer section of an emulation, a
 * message of the profile summary of a run (see ProfileMessage). Fields: as TransferData.
 */
public class FunctionTransferEmuList extends TransferData {

  public FunctionTransferEmuList(long handle) {
    super(handle);
  }
}
