package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Stands for the whitespace commands of the text editors (trim trailing, leading or both, tabs to
 * spaces and back): the editor that has the focus sets its own action as the delegate, which does
 * the work. Without an editor the command cannot run.
 */
public class TrimWhitespaceAction extends ViewAction {

  public TrimWhitespaceAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRunSelf() {
    // Never runs itself; the work is done only by the delegate that the focused editor sets.
    return false;
  }

  @Override
  public boolean isAvailable() {
    // Available only while an editor with the focus has set its delegate.
    return delegate != null;
  }

  @Override
  public String getHandlerName() {
    return "TrimWhitespaceProxyHandler";
  }
}
