/*
 * Deletes the given RPM through its native handle after making the floorplan's design current.
 */
package ui.actions;

import ui.data.Design;
import ui.data.rpm.Rpm;
import ui.frmwork.rpmcmdi;
import ui.sdc.SdcCommands;

public class RpmCommands {
    public void deleteRpm(Design floorplan, Rpm rpm, boolean deleteDesignFile) {
        SdcCommands.setCurrDesignFromFloorplan(floorplan);
        rpmcmdi.RPMCommands_deleteRPM(rpm.getCPtr());
    }
}
