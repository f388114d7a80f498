/*
 * On each action of outputXpeCheck, enables xpeFileChooser while the box is selected and disables
 * it otherwise.
 */
package ui.power.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEnableListener implements ActionListener
{
    final PowerSettingsPanel dialog;

    ToggleEnableListener( PowerSettingsPanel dialog )
    {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        dialog.xpeFileChooser.setEnabled( dialog.outputXpeCheck.isSelected() );
    }
}
