package ui.data.device.model;

import ui.data.device.proto.ComputeStalls;

/**
 * Stand-in for the native design database: the compute unit stall section of an emulation, a
 * message of the profile summary of a run (see ProfileMessage). Fields: as ComputeStalls.
 */
public class CuStallsEmuList extends ComputeStalls {

  public CuStallsEmuList(long handle) {
    super(handle);
  }
}
