package ui.frmwork.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom command as the command store keeps it: its procedure is its command, and its arguments
 * are parameters that can be looked up by name.
 */
public class StoredCommand extends CustomCommand {

  /** The procedure that the command runs. */
  public String getCommand() {
    return getProcedureName();
  }

  public void setCommand(String command) {
    setProcedureName(command);
  }

  /** The parameters of the command, or null when it has none. */
  public ParameterIterator getParameters() {
    // Arguments that are not yet parameters are copied here. Changes to those copies do not reach
    // the command; parameterNamed stores its copy.
    List<CommandParameter> parameters = new ArrayList<CommandParameter>();
    for (CommandArgument argument : getArguments().getEntries()) {
      parameters.add(toParameter(argument));
    }
    // This returns null, not an empty iterator, when there are no arguments, so callers must check
    // for null.
    return parameters.isEmpty() ? null : new ParameterIterator(parameters);
  }

  /** The parameter of that name, which is added when the command does not have it yet. */
  public CommandParameter parameterNamed(String name) {
    List<CommandArgument> arguments = getArguments().getEntries();
    for (int i = 0; i < arguments.size(); i++) {
      // Only the first argument of that name is found.
      if (arguments.get(i).getName().equals(name)) {
        CommandParameter parameter = toParameter(arguments.get(i));
        // The copy replaces the argument, so later changes to the returned parameter reach the
        // stored command.
        arguments.set(i, parameter);
        return parameter;
      }
    }
    CommandParameter parameter = new CommandParameter(name);
    // A new parameter goes after the existing arguments.
    getArguments().add(parameter);
    return parameter;
  }

  private static CommandParameter toParameter(CommandArgument argument) {
    if (argument instanceof CommandParameter) {
      return (CommandParameter) argument;
    }
    CommandParameter parameter = new CommandParameter(argument.getName());
    parameter.setComment(argument.getComment());
    parameter.setDefault(argument.getDefault());
    parameter.setOptional(argument.isOptional());
    return parameter;
  }
}
