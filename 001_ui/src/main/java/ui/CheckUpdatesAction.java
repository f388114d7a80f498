package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the download page, where updates are offered in the help browser.
 */
class CheckUpdatesAction implements ActionListener
{
  final ProjectWindow owner;

  CheckUpdatesAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The page is chosen by this query text, which openHelpPage receives as is.
    owner.openHelpPage("t=downloads");
  }
}
