package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the page about the usage statistics that the tool collects in the help browser.
 */
class WebTalkAction implements ActionListener
{
  final ProjectWindow owner;

  WebTalkAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The help page is chosen by the topic given as t=<name>.
    owner.openHelpPage("t=webtalk");
  }
}
