/*
 * Banner action that opens the bitstream configuration for the active design. It finds the active
 * project view, prefers the project behind that view's floorplan view, and reads the device info
 * from that project or from the view's own project. A device family without netlist support gets
 * an information dialog. Otherwise, if a floorplan view is open, the CONFIG_BITSTREAM handler
 * runs; if not, the user is told to open a design with a netlist.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.device.info.DeviceInfo;
import ui.data.device.support.DeviceSupport;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.project.Project;
import ui.views.BannerAction;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.ProjectWindow;
import ui.utils.swing.CustomOptionPane;

class OpenBitstreamPropertiesAction extends BannerAction {

        final BitstreamSettingsPanel owner;

        OpenBitstreamPropertiesAction(BitstreamSettingsPanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            DeviceInfo deviceInfo = null;
            Project project = null;
            ProjectView pav = PlanAhead.getInstance().getActiveFrameCanvas();
            FloorplanView fpv = pav != null ? pav.asDesignViewInterface() : null;
            if (fpv != null && fpv.getProject() != null) {
                project = fpv.getProjectHolder();
            }
            ProjectWindow pw = pav != null ? pav.getParentWindow() : null;
            // Device info comes from the floorplan's project holder when one was found, else from
            // the view's project. If neither exists it stays null and the support check is
            // skipped.
            if (project != null) {
                deviceInfo = project.getDeviceInfo();
            } else if (pav != null && pav.getProject() != null) {
                deviceInfo = pav.getProject().getDeviceInfo();
            }
            if (deviceInfo != null && !DeviceSupport.isNetlistSupported(deviceInfo)) {
                String msg = "Cannot change netlist-related bitstream properties for '" + deviceInfo.getFamilyName()
                      + "' devices. Try a different device family.";
                CustomOptionPane.showTextDialog(pw, msg, "Cannot Configure Bitstream Design Properties",
                      JOptionPane.INFORMATION_MESSAGE);
            } else if ((project != null) && (project.getFloorplanView() != null)) {
                // fpv is non-null here, because project is only set when fpv was found.
                ActionHandler ah = fpv.getActionHandler(CommandId.CONFIG_BITSTREAM);
                assert (ah != null) && ah.canRunNow() && ah.isAvailableByDefault() : "should never hit this";
                ah.runWithHandling();
            } else {
                CustomOptionPane.showTextDialog(pw,
                      "Open a design with a netlist before changing these bitstream properties.",
                      "Unable to find open Design", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }
