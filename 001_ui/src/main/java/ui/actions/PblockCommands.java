/*
 * Places the given Pblock through the native placer with the given thread count and start value,
 * after making the project's design current.
 */
package ui.actions;

import ui.data.prefs.Pblock;
import ui.frmwork.bplacecmds;
import ui.project.Project;
import ui.sdc.SdcCommands;

public class PblockCommands {
    public static void placePblocks(Project proj, Pblock rpm, int numThreads, double startImpl) {
        SdcCommands.setCurrDesign(proj);
        bplacecmds.HTCBPlaceCommands_placePblocks(rpm.getCPtr(), numThreads, startImpl);
    }
}
