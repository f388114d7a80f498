package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to PathEntrySupport.relayFour; the event is ignored.
 */
class ActionRelayFour implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        PathEntrySupport.relayFour();
    }
}
