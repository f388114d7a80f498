package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Stands for the commands that show or hide the description area of the property tables: the
 * table that has the focus sets its own action as the delegate, which does the work.
 */
public class ToggleDescriptionAreaAction extends ViewAction {

  public ToggleDescriptionAreaAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRunSelf() {
    // Never runs itself; only the delegate set by the focused table does the work.
    return false;
  }

  @Override
  public boolean isAvailable() {
    // Shown as available only while a table has set its delegate.
    return delegate != null;
  }

  @Override
  public String getHandlerName() {
    return "ToggleDescriptionAreaProxyHandler";
  }
}
