package ui.views.commands.view;

import ui.frmwork.ActionKey;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * A command that the active view carries out itself (zooming, fitting, panning, ...): the view
 * registers for the command, and the handler hands the command on to it. The command is
 * enabled while a registered view is there to take it.
 */
public abstract class ForwardedViewAction extends ViewAction {

  private final ActionKey command;

  protected ForwardedViewAction(ProjectView view, ActionKey command) {
    super(view);
    this.command = command;
  }

  @Override
  public boolean isEnabledCheck() {
    // This is looked up on every enablement check, so the command follows whichever registered
    // view is present.
    return view.findCommandView(command) != null;
  }

  @Override
  protected void run() {
    view.dispatchCommand(command);
  }

  @Override
  public String getId() {
    // The id is the command's key, so these subclasses need no name of their own.
    return command.getKey();
  }
}
