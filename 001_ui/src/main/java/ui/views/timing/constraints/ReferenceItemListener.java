package ui.views.timing.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import ui.TclConsole;
import ui.data.timing.constraints.model.CommandType;
import ui.views.ProjectView;

/**
 * Shows the reference of a constraint command (a "Command Reference" menu item): the Tcl console
 * prints the command's help.
 */
class ReferenceItemListener implements ActionListener {

  final TimingConstraintsPanel panel;
  /**
   * The command whose help is printed. Its enum name gives the Tcl command.
   */
  final CommandType command;
  final ProjectView projectView;

  ReferenceItemListener(TimingConstraintsPanel panel, CommandType command, ProjectView projectView) {
    this.panel = panel;
    this.command = command;
    this.projectView = projectView;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The constraint commands are the Tcl commands of the same name in lower case (create_clock).
    TclConsole.getInstance().execute("help " + command.name().toLowerCase(Locale.ROOT));
  }
}
