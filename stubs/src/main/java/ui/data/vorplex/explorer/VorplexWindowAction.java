package ui.data.vorplex.explorer;

import ui.frmwork.ActionHandler;
import ui.views.ProjectView;

/** Stands in for the Vorplex add-on's Window command (see VorplexViewLoader): shows the explorer's window. */
public class VorplexWindowAction extends ActionHandler {

  public VorplexWindowAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    VorplexViewLoader.getVorplexApiSharedInstance().windowOf((ProjectView) getView()).showWindow();
  }

  @Override
  public String getHandlerId() {
    return "VorplexWindow";
  }
}
