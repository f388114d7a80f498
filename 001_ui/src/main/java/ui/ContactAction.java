package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the contact page in the help browser.
 */
class ContactAction implements ActionListener
{
  final ProjectWindow owner;

  ContactAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The page is chosen by this query text, passed to openHelpPage as is.
    owner.openHelpPage("t=contact");
  }
}
