package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Creates a new project: runs the command NEW_PROJECT in the current view of the window.
 */
class NewProjectAction implements ActionListener
{
  final ProjectWindow owner;

  NewProjectAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is not read; a null event works.
    owner.runCommand(CommandId.NEW_PROJECT);
  }
}
