package ui;

import ui.frmwork.commands.CommandList;

/**
 * The program as a whole, as the windows reach it: the commands registered with the program,
 * whose shortcuts every window binds.
 */
public final class Application
{
  private static final Application instance = new Application();

  private Application()
  {
  }

  public static Application getInstance()
  {
    return instance;
  }

  /** The custom commands of the user, see {@link CustomCommands}. */
  public CommandList getCommandRegistry()
  {
    // Asked of CustomCommands on each call rather than held here.
    return CustomCommands.getInstance().getCommandSet();
  }
}
