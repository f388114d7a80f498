package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.commands.CommandEntry;

/**
 * The keyboard shortcut of a registered Tcl command: it runs the command in the Tcl console.
 */
class ShortcutAction extends AbstractAction
{
  final ProjectWindow owner;
  final CommandEntry entry;

  ShortcutAction(ProjectWindow owner, CommandEntry entry)
  {
    // The command name is also the action's NAME.
    super(entry.getName());
    this.owner = owner;
    this.entry = entry;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The name alone is the whole Tcl command line, so the command runs with no arguments.
    TclConsole.getInstance().runTclCommand(owner, entry.getName(), null);
  }
}
