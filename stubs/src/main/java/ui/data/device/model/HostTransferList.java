package ui.data.device.model;

import ui.data.device.profile.HostTransferData;

/**
 * Stand-in for the native design database: the host data transfer section, a message of the profile
 * summary of a run (see ProfileMessage). Fields: as HostTransferData.
 */
public class HostTransferList extends HostTransferData {

  public HostTransferList(long handle) {
    super(handle);
  }
}
