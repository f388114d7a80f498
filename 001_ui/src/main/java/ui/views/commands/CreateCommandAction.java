package ui.views.commands;

import javax.swing.JOptionPane;

import ui.CustomCommands;
import ui.PlanAheadBaseTab;
import ui.frmwork.FrameworkAction;
import ui.frmwork.commands.CommandEntry;
import ui.frmwork.commands.CustomCommand;
import ui.utils.StringUtils2;

/**
 * Creates a custom command that runs a procedure of a Tcl app: the user names the command, and it
 * is added to the custom commands of the menus and the toolbar and saved with them.
 */
public class CreateCommandAction implements FrameworkAction {

  private final PlanAheadBaseTab host;
  /** The procedure that the command runs, with its namespace, for example ::tclapp::x::app::proc. */
  private final String commandName;

  public CreateCommandAction(PlanAheadBaseTab host, String commandName) {
    this.host = host;
    this.commandName = commandName;
  }

  @Override
  public boolean canRun() {
    return host != null && StringUtils2.isValid(commandName);
  }

  @Override
  public void run() {
    String procedure = getProcedureName();
    Object answer = JOptionPane.showInputDialog(host.getWindow(), "Name of the custom command that runs '"
        + commandName + "':", "Create Custom Command", JOptionPane.QUESTION_MESSAGE, null, null, procedure);
    // A null answer and blank input both trim to empty, and either ends the action without adding
    // a command.
    String displayName = (answer != null) ? answer.toString().trim() : "";
    if (displayName.isEmpty()) {
      return;
    }
    CustomCommands commands = CustomCommands.getInstance();
    // A display name already in use is refused with an error, so no two custom commands share one.
    if (commands.findCommand(displayName, true) != null) {
      JOptionPane.showMessageDialog(host.getWindow(), "A custom command named '" + displayName + "' exists already.",
          "Create Custom Command", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The new command goes after the existing ones: with 3 commands in the set it gets position 4.
    int position = commands.getCommandSet().size() + 1;
    CustomCommand command = new CustomCommand(position, procedure, displayName, commandName, "", "", displayName,
        "", "", "", "", true, getAppName(), "", null);
    commands.addCommand(new CommandEntry(command));
    commands.store();
  }

  /** The name of the procedure without its namespace. */
  private String getProcedureName() {
    // For ::tclapp::x::app::proc this gives proc; a name without :: is returned whole.
    int separator = commandName.lastIndexOf("::");
    return (separator >= 0) ? commandName.substring(separator + 2) : commandName;
  }

  /** The app that defines the procedure: the namespace part after the app store's prefix. */
  private String getAppName() {
    int separator = commandName.lastIndexOf("::");
    // No :: at all, or only a leading one as in ::proc, means there is no app namespace, so the
    // app is empty.
    if (separator <= 0) {
      return "";
    }
    // For ::tclapp::x::app::proc the namespace is ::tclapp::x::app, then tclapp::x::app, and the
    // result is x::app.
    String namespace = commandName.substring(0, separator);
    if (namespace.startsWith("::")) {
      namespace = namespace.substring(2);
    }
    if (namespace.startsWith("tclapp::")) {
      namespace = namespace.substring("tclapp::".length());
    }
    return namespace;
  }
}
