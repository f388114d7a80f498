package ui.frmwork.commands;

import ui.CustomCommands;

/**
 * An entry of a list of commands: it names a command, and answers for the custom command of that
 * name that CustomCommands holds (or for the command it was made with). A name that no custom
 * command has gives empty texts.
 */
public class CommandEntry {

  private final String name;
  private final CustomCommand command;

  public CommandEntry(String name) {
    // A null name becomes "", which matches no command unless one is named "".
    this.name = name == null ? "" : name;
    this.command = null;
  }

  /** An entry of the given command itself. */
  public CommandEntry(CustomCommand command) {
    // A null command throws here.
    this.name = command.getName();
    this.command = command;
  }

  /** The command of this entry; a command with no data when none has the name. */
  protected CustomCommand getCommand() {
    if (command != null) {
      return command;
    }
    // The command is looked up on every call, so the entry follows commands added, changed or
    // removed after it was made.
    CustomCommand found = CustomCommands.getInstance().findCommand(name, false);
    // A blank command answers empty texts, position 0 and no arguments, so callers need not check
    // for null.
    return found != null ? found : new CustomCommand();
  }

  public String getName() {
    return name;
  }

  /** The name by which the command is registered and run. */
  public String getFullName() {
    return name;
  }

  public int getPosition() {
    return getCommand().getPosition();
  }

  public String getDisplayName() {
    String displayName = getCommand().getDisplayName();
    // A command without a display name shows under its name.
    return displayName.isEmpty() ? name : displayName;
  }

  public String getProcedureName() {
    return getCommand().getProcedureName();
  }

  public String getFilePath() {
    return getCommand().getFilePath();
  }

  public String getFileArgs() {
    return getCommand().getFileArgs();
  }

  public String getTooltip() {
    return getCommand().getTooltip();
  }

  public String getGroup() {
    return getCommand().getGroup();
  }

  public String getIconName() {
    return getCommand().getIconName();
  }

  public String getHelpText() {
    return getCommand().getHelpText();
  }

  public String getShortcut() {
    return getCommand().getShortcut();
  }

  public boolean isProcedure() {
    return getCommand().isProcedure();
  }

  public String getAppName() {
    return getCommand().getAppName();
  }

  public String getOptions() {
    return getCommand().getOptions();
  }

  public ArgumentList getArguments() {
    return getCommand().getArguments();
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
