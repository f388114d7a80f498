package ui.frmwork.commands;

/**
 * A parameter of a command of the command store; see CommandArgument.
 */
public class CommandParameter extends CommandArgument {

  /**
   * Adds nothing to CommandArgument. StoredCommand turns arguments into this type when they are
   * asked for.
   */
  public CommandParameter(String name) {
    super(name);
  }
}
