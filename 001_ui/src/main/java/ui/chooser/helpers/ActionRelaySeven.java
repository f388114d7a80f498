package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to PathEntrySupport.relaySeven; the event is ignored.
 */
class ActionRelaySeven implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        PathEntrySupport.relaySeven();
    }
}
