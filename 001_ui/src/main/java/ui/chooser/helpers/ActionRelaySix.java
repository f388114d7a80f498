package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to FolderChooserSupport.collapseAllRows; the event is ignored.
 */
class ActionRelaySix implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        FolderChooserSupport.collapseAllRows();
    }
}
