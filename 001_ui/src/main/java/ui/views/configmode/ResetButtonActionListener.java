/*
 * When a ResetModeButton is pressed, this listener resets the property named by the button's
 * configKey. The reset goes through the button's owning dialog, on the design view's project.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetButtonActionListener implements ActionListener {

    ResetButtonActionListener(ResetModeButton button, DevicePropertiesDialog dialog) {
        this.button = button;
        this.owner = dialog;
    }

    final ResetModeButton button;
    final DevicePropertiesDialog owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        button.owner.resetProperty(button.owner.designView.getProject(),
                                   button.configKey);
    }

}
