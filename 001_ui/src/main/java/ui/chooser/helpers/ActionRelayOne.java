package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to FolderChooserSupport.navigateHome; the event is ignored.
 */
class ActionRelayOne implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        FolderChooserSupport.navigateHome();
    }
}
