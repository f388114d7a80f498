/*
 * Enabled only while the view has selected objects, so the command is offered only when there is
 * something to clear; running empties the view's selection.
 */
package ui.views.commands.view.selection;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Clears the selection of the view.
 */
public class UnselectAllAction extends ViewAction {

  public UnselectAllAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return view.hasSelectedObjects();
  }

  @Override
  protected void run() {
    view.getSelection().clearSelection();
  }

  @Override
  protected String getCommandName() {
    return "UnselectAll";
  }
}
