package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the list of what is new in this release in the help browser.
 */
class WhatsNewAction implements ActionListener
{
  final ProjectWindow owner;

  WhatsNewAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The help page is chosen by the topic given as t=<name>.
    owner.openHelpPage("t=whats_new");
  }
}
