package ui.data.device.model;

import ui.data.device.proto.PortTransfers;

/**
 * Stand-in for the native design database: the compute unit port transfer section of an emulation,
 * a message of the profile summary of a run (see ProfileMessage). Fields: as PortTransfers.
 */
public class CuTransferEmuList extends PortTransfers {

  public CuTransferEmuList(long handle) {
    super(handle);
  }
}
