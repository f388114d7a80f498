package ui.data.device.model;

import ui.data.device.profile.ProfileSummary;

/**
 * Stand-in for the native design database: the compute unit stall section, a message of the profile
 * summary of a run (see ProfileMessage). Fields: as ProfileSummary.
 */
public class CuStallsList extends ProfileSummary {

  public CuStallsList(long handle) {
    super(handle);
  }
}
