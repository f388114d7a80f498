package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Stands for the command that changes the style (the syntax coloring) of the text editor that has
 * the focus: that editor sets its own action as the delegate, which does the work.
 */
public class ChangeEditorStyleAction extends ViewAction {

  public ChangeEditorStyleAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRunSelf() {
    // Never runs itself; the focused editor's delegate does the work.
    return false;
  }

  @Override
  public boolean isAvailable() {
    // Available only while an editor has set its delegate.
    return delegate != null;
  }

  @Override
  public String getHandlerName() {
    return "ChangeEditorStyleProxyHandler";
  }
}
