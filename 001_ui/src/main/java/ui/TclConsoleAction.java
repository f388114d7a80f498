package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Shows the Tcl console: runs the command TCL_CONSOLE_WINDOW in the current view of the window.
 */
class TclConsoleAction implements ActionListener
{
  final ProjectWindow owner;

  TclConsoleAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Sent as a command of the current view instead of opening the console directly.
    owner.runCommand(CommandId.TCL_CONSOLE_WINDOW);
  }
}
