package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens the IP settings, where the IP repositories are managed: runs the command IP_SETTINGS in the current view of the window.
 */
class ManageIpAction implements ActionListener
{
  final ProjectWindow owner;

  ManageIpAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is not read, so callers may pass null.
    owner.runCommand(CommandId.IP_SETTINGS);
  }
}
