package ui.frmwork.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * The arguments of a custom command, in the order in which the procedure takes them.
 */
public class ArgumentList {

  private final List<CommandArgument> entries = new ArrayList<CommandArgument>();

  public void add(CommandArgument argument) {
    entries.add(argument);
  }

  public List<CommandArgument> getEntries() {
    // This is the live list, so changes through it change the command's arguments.
    // StoredCommand.parameterNamed relies on this.
    return entries;
  }

  public int size() {
    return entries.size();
  }
}
