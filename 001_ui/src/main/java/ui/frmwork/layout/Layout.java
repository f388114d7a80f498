package ui.frmwork.layout;

import ui.frmwork.commands.CommandEntry;

/**
 * An entry of the layout menu: a command that the menu runs in the current view through
 * CustomCommands (see LayoutCommandAction); it is offered while it has no file to run.
 */
public class Layout extends CommandEntry {

  public Layout(String name) {
    super(name);
  }

  /**
   * Takes its fields from the custom command through the CommandEntry constructor.
   */
  public Layout(ui.frmwork.commands.CustomCommand command) {
    super(command);
  }
}
