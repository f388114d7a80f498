package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to FolderChooserSupport.navigateCurrentDir; the event is ignored.
 */
class ActionRelayFour implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        FolderChooserSupport.navigateCurrentDir();
    }
}
