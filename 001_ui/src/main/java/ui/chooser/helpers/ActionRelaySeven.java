package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to FolderChooserSupport.navigateUp; the event is ignored.
 */
class ActionRelaySeven implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        FolderChooserSupport.navigateUp();
    }
}
