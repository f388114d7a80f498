package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandId;

/**
 * Opens the hardware manager: runs the command OPEN_HARDWARE_MANAGER in the current view of the window.
 */
class HardwareManagerAction implements ActionListener
{
  final ProjectWindow owner;

  HardwareManagerAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event is ignored, so callers may pass null, as HelpMenuCommand does.
    owner.runCommand(CommandId.OPEN_HARDWARE_MANAGER);
  }
}
