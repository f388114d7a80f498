package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens an example project: runs the command OPEN_EXAMPLE_PROJECT in the current view of the window.
 */
class OpenExampleAction implements ActionListener
{
  final ProjectWindow owner;

  OpenExampleAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is not read; a null event works.
    owner.runCommand(CommandId.OPEN_EXAMPLE_PROJECT);
  }
}
