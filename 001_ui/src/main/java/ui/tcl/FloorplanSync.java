package ui.tcl;

import ui.data.Design;
import ui.sdc.SdcCommands;

/**
 * Keeps the current design of the Tcl interpreter in step with the floorplan that the user works
 * on, so that a command run for the floorplan acts on its design.
 */
public final class FloorplanSync {

  private FloorplanSync() {
  }

  /** Makes the design of the floorplan the current design of the Tcl interpreter. */
  public static void setCurrDesignFromFloorplan(Design design) {
    // Forwards the design as given to SdcCommands; what a null design does is decided there.
    SdcCommands.setCurrDesignFromFloorplan(design);
  }
}
