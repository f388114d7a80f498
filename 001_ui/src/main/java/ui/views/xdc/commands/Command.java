package ui.views.xdc.commands;

import ui.TclConsole;
import ui.data.timing.constraints.model.CommandType;
import ui.views.ProjectView;

/**
 * The XDC commands of the timing constraints: opening one shows the reference of the Tcl command
 * (its help) over the view.
 */
public final class Command {

  private Command() {
  }

  /** The Tcl name of the command type ("create_clock" for CREATE_CLOCK). */
  public static String tclName(CommandType type) {
    // The enum's name must be the Tcl name in upper case; no other mapping is made.
    return type.name().toLowerCase();
  }

  /** Shows the reference of the command of the type; nothing for none or an unsupported command. */
  public static void open(ProjectView view, CommandType type) {
    // Null and UNSUPPORTED show no help.
    if (type == null || type == CommandType.UNSUPPORTED) {
      return;
    }
    // A null view shows the help with no parent component.
    TclConsole.getInstance().showCommandHelp(tclName(type), view != null ? view.getComponent() : null);
  }
}
