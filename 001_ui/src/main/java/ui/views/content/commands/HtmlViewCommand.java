package ui.views.content.commands;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.commands.devtools.ShowHtmlViewAction;

/**
 * A developer's tool of the report views: shows the page at an address that the user gives in an HTML view of the view. Only a project view
 * holds such views; in another view the command cannot run.
 */
public class HtmlViewCommand extends ActionHandler {

  public HtmlViewCommand(ContentView view) {
    super(view);
  }

  @Override
  protected boolean canRunSelf() {
    // Same rule as the other developer's tools: a live project view only.
    return getView() instanceof ProjectView && !getView().isDead();
  }

  @Override
  protected void run() {
    // Guards the cast; in a view that is not a project view nothing opens.
    if (getView() instanceof ProjectView) {
      new ShowHtmlViewAction((ProjectView) getView()).runWithHandling();
    }
  }

  @Override
  public String getHandlerName() {
    return "HtmlView";
  }
}
