/*
 * Action in the details window that applies the window's current mode to the design through the
 * properties dialog, then closes the window.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.prefs.DesignData;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;

class SelectConfigModeAction extends AbstractAction {

    SelectConfigModeAction(Bus dialog, String label, DevicePropertiesDialog view) {
        super(label);
        this.dialog = dialog;
        this.owner = view;
        putValue(SHORT_DESCRIPTION, "Select Device Configuration Mode");
        putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription
                (Strings2.ConfigureBitstreamDialog_SELECT_DEVICE_CONFIGURATION_MODE));
    }

    final DevicePropertiesDialog owner;
    final Bus dialog;

    @Override
    public void actionPerformed(ActionEvent evt) {
        DesignData design = this.dialog.owner.designView.getDesign();
        // The mode is applied before closing, while the window still holds it. Both the design and
        // the mode are reached through the window rather than the stored owner.
        this.dialog.owner.applyDeviceMode(design, this.dialog.mode);
        this.dialog.closeDialog();
    }

}
