package ui;

import java.awt.event.ActionListener;

import ui.views.commands.TabCommand;

/**
 * The handler of a Help menu command whose work is an action that the window makes (the licence
 * manager, feedback): the command runs the action, and is enabled at all times.
 */
public class HelpMenuCommand extends TabCommand
{
  private final ActionListener action;
  private final String name;

  public HelpMenuCommand(PlanAheadBaseTab tab, String name, ActionListener action)
  {
    super(tab);
    this.name = name;
    this.action = action;
  }

  @Override
  public boolean isEnabledCheck()
  {
    // Enabled whatever the state of the tab.
    return true;
  }

  @Override
  public void run()
  {
    // Runs with a null event, so the wrapped listener must not read its event.
    action.actionPerformed(null);
  }

  @Override
  public String getCommandName()
  {
    return name;
  }
}
