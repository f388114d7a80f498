package ui.data.device.model;

import ui.data.device.profile.TransferList;

/**
 * Stand-in for the native design database: a shell data transfer section (DMA, DMA bypass or memory
 * to memory), a message of the profile summary of a run (see ProfileMessage). Fields: as
 * TransferList.
 */
public class DmaTransferList extends TransferList {

  public DmaTransferList(long handle) {
    super(handle);
  }
}
