package ui.power.dialog;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.utils.StringUtils2;

/**
 * Follows the simulation activity (SAIF) file of the dialog: while a file is chosen, the switching
 * activity of resets comes from that file, so the reset activity choice is disabled.
 */
class SaifFileListener implements ChangeListener2
{
    final PowerSettingsPanel dialog;

    SaifFileListener( PowerSettingsPanel dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged( ChangeEvent2 source )
    {
        // A dialog without the reset activity choice ignores the event.
        if ( dialog.switchingResetCombo != null )
        {
            // The choice is enabled exactly when the chooser's path fails StringUtils2.isValid.
            dialog.switchingResetCombo.setEnabled( !StringUtils2.isValid( dialog.saifFileChooser.getPath() ) );
        }
    }
}
