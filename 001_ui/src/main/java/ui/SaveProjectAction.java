package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Saves the project: runs the command SAVE_PROJECT in the current view of the window.
 */
class SaveProjectAction implements ActionListener
{
  final ProjectWindow owner;

  SaveProjectAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The window sends the command to its current view; this action keeps no project state.
    owner.runCommand(CommandId.SAVE_PROJECT);
  }
}
