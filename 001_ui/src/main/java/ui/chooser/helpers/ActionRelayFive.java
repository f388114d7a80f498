package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to FolderChooserSupport.navigateRecent; the event is ignored.
 */
class ActionRelayFive implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        FolderChooserSupport.navigateRecent();
    }
}
