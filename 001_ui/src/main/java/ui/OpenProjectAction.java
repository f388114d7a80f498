package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens a project: runs the command OPEN_PROJECT in the current view of the window.
 */
class OpenProjectAction implements ActionListener
{
  final ProjectWindow owner;

  OpenProjectAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is not read; a null event works.
    owner.runCommand(CommandId.OPEN_PROJECT);
  }
}
