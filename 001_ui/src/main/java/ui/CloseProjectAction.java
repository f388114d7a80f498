package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Closes the project: runs the command CLOSE_PROJECT in the current view of the window.
 */
class CloseProjectAction implements ActionListener
{
  final ProjectWindow owner;

  CloseProjectAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Goes through runCommand, so it acts in whichever view is current when clicked.
    owner.runCommand(CommandId.CLOSE_PROJECT);
  }
}
