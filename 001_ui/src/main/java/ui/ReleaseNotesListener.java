/*
 * Listener that opens the owner window's help topic for the release notes each time its action
 * fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReleaseNotesListener implements ActionListener {
    final ProjectWindow owner;
    ReleaseNotesListener(ProjectWindow owner)
    {
        this.owner=owner;
    }
    public void actionPerformed(ActionEvent evt)
{
    owner.openHelpTopic("t=vivado+release+notes");
    }
}
