package ui.frmwork.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.frmwork.commands.CommandEntry;

/**
 * The custom commands of the user in their order, as the menus and the toolbar list them; an
 * entry added by name stands for the custom command of that name.
 */
public class CustomCommandSet {

  private final List<CustomCommand> commands = new ArrayList<CustomCommand>();

  public void add(CommandEntry entry) {
    // A CustomCommand is kept as the same object. Any other entry is wrapped, and the new command
    // takes only the name of the entry.
    commands.add(entry instanceof CustomCommand ? (CustomCommand) entry : new CustomCommand(entry));
  }

  public List<CustomCommand> getCommands() {
    return Collections.unmodifiableList(commands);
  }

  public List<CommandEntry> getEntries() {
    // The same list, read-only, typed as entries. It follows later adds and clears.
    return Collections.<CommandEntry>unmodifiableList(commands);
  }

  /** The entry of that name (or display name), or null. */
  public CommandEntry findEntry(String name, boolean byDisplayName) {
    for (CustomCommand command : commands) {
      // A null name matches nothing. With duplicate names, the first command in the list wins.
      if (name != null && name.equals(byDisplayName ? command.getDisplayName() : command.getName())) {
        return command;
      }
    }
    return null;
  }

  public int size() {
    return commands.size();
  }

  public void clear() {
    commands.clear();
  }
}
