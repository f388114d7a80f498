/*
 * Handles clicks on a tile's check box. The default mode cannot be unticked. A mode already in the
 * design's selection is cleared, and any other mode is applied through the owning dialog. The
 * details window is refreshed only when it is already open.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import ui.data.Design;
import ui.data.device.modes.DeviceMode;
import ui.data.device.modes.DeviceModeHlpr;

class DeviceModeToggleListener implements ActionListener {

    final JCheckBox checkBox;
    final DeviceMode selectedMode;
    final Design floorplan;
    final DeviceModeTile tile;
    final DevicePropertiesDialog owner;

    DeviceModeToggleListener(DeviceModeTile devMode, DevicePropertiesDialog view, DeviceMode sel, JCheckBox cb, Design design) {
        this.tile = devMode;
        this.owner = view;
        this.selectedMode = sel;
        this.checkBox = cb;
        this.floorplan = design;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // By now the click has already toggled the default mode's box, so it is ticked again and
        // nothing is applied.
        if (this.tile.mode.equals(selectedMode)) {
            checkBox.setSelected(true);
        } else {
            // Membership is read from the design, not the box, because the click has already
            // flipped the box. A selected mode therefore means the user unticked it. In that case
            // the group selection and the assigned mode are cleared together.
            if (DeviceModeHlpr.getInstance().getSelectedModes(floorplan).contains(tile.mode)) {
                // unchecking the selected one
                // clear the assigned mode
                tile.owner.modeButtonGroup.clearSelection();
                tile.owner.applyDeviceMode(floorplan, null);
            } else {
                tile.owner.applyDeviceMode(floorplan, tile.mode);
            }
            // Refreshing only an open window keeps a check-box click from popping the details
            // window up.
            if (tile.owner.auxWindow.isVisible()) {
                tile.showDetailsDialog();
            }
        }
    }

}
