/*
 * Listener that opens the owner window's help topic for the user guides each time its action
 * fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserGuidesListener implements ActionListener
{
    final ProjectWindow owner;
    UserGuidesListener(ProjectWindow owner)
    {
        this.owner=owner;
    }
    public void actionPerformed(ActionEvent evt)
    {
        owner.openHelpTopic("t=vivado+userguides");
    }
}
