/*
 * When an environment check box is clicked, enables or disables the matching setting, and passes
 * to updateAmbientEnabled whether the box is both enabled and selected, so a disabled box counts
 * as unchecked.
 */
package ui.power.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.power.EnvironmentParameter;
import ui.utils.swing.checkbox.ResourceCheckBox;

class SettingCheckListener implements ActionListener
{
    final EnvironmentParameter setting;
    final ResourceCheckBox checkBox;
    final PowerSettingsPanel dialog;

    SettingCheckListener( PowerSettingsPanel dialog, EnvironmentParameter setting, ResourceCheckBox checkBox )
    {
        this.dialog = dialog;
        this.setting = setting;
        this.checkBox = checkBox;
    }

    public void actionPerformed( ActionEvent e )
    {
        dialog.setEnvironmentEnabled( setting, checkBox.isSelected() );
        dialog.updateAmbientEnabled( checkBox.isEnabledAndSelected() );
    }
}
