package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens the licence manager: runs the command LICENSE_MANAGE in the current view of the window.
 */
class LicenseManagerAction implements ActionListener
{
  final ProjectWindow owner;

  LicenseManagerAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.runCommand(CommandId.LICENSE_MANAGE);
  }
}
