package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the forums in the help browser.
 */
class ForumsAction implements ActionListener
{
  final ProjectWindow owner;

  ForumsAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is ignored, so callers may pass null.
    owner.openHelpPage("t=forums");
  }
}
