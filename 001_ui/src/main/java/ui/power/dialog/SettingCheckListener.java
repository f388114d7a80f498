package ui.power.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.power.PowerParameter;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Enables or disables a setting from its check box, then refreshes the junction temperature.
 */
class SettingCheckListener implements ActionListener
{
    final PowerParameter setting;
    final ResourceCheckBox checkBox;
    final PowerSettingsDialog dialog;

    SettingCheckListener( PowerSettingsDialog dialog, PowerParameter setting, ResourceCheckBox checkBox )
    {
        this.dialog = dialog;
        this.setting = setting;
        this.checkBox = checkBox;
    }

    public void actionPerformed( ActionEvent e )
    {
        dialog.setSettingEnabled( setting, checkBox.isSelected() );
        // Uses enabled-and-selected rather than the plain selection, so a disabled but checked box
        // does not count as active.
        dialog.refreshJunctionTemp( checkBox.isEnabledAndSelected() );
    }
}
