package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens a design checkpoint: runs the command OPEN_CHECKPOINT in the current view of the window.
 */
class CheckpointAction implements ActionListener
{
  final ProjectWindow owner;

  CheckpointAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Goes through runCommand, so it acts in whichever view is current when clicked.
    owner.runCommand(CommandId.OPEN_CHECKPOINT);
  }
}
