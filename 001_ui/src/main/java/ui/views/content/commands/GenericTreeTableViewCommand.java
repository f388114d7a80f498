package ui.views.content.commands;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.commands.devtools.ShowGenericTreeTableViewAction;

/**
 * A developer's tool of the report views: shows the tree table model of a file that the user picks in a tree table view of the view. Only a project view
 * holds such views; in another view the command cannot run.
 */
public class GenericTreeTableViewCommand extends ActionHandler {

  public GenericTreeTableViewCommand(ContentView view) {
    super(view);
  }

  @Override
  protected boolean canRunSelf() {
    // The view must also not be dead, so a project view that isDead reports cannot run the command
    // either.
    return getView() instanceof ProjectView && !getView().isDead();
  }

  @Override
  protected void run() {
    // Guards the cast: for any other view, run does nothing.
    if (getView() instanceof ProjectView) {
      new ShowGenericTreeTableViewAction((ProjectView) getView()).runWithHandling();
    }
  }

  @Override
  public String getHandlerName() {
    // The name the handler goes by; it stays fixed whatever the view.
    return "GenericTreeTableView";
  }
}
