package ui.views.commands;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.base.ViewAction;
import ui.views.tabs.ViewManager;

/**
 * Shows the Board window (the board's interfaces, ViewType.SYSTEMBOARDINTERFACETREE) of the view
 * in front, or hides it when it shows; the Lite tool bar's toggle button is selected while it
 * shows. It applies while the view in front has a Board window.
 */
public class LiteToggleBoardWindowAction extends ViewAction {

  public LiteToggleBoardWindowAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Enabled only while there is a view in front and it has a Board window.
    return frontView() != null && frontView().getView(ViewType.SYSTEMBOARDINTERFACETREE) != null;
  }

  @Override
  protected void run() {
    ViewManager views = view.getViews().getViewManager();
    // Each run flips the state: a hidden window is shown, a shown one is hidden.
    if (views.isHidden(ViewType.SYSTEMBOARDINTERFACETREE)) {
      views.showView(ViewType.SYSTEMBOARDINTERFACETREE, true);
    } else {
      views.hideView(ViewType.SYSTEMBOARDINTERFACETREE);
    }
  }

  private ProjectView frontView() {
    // Null when the view has no view container, which leaves the command disabled.
    return view.getViews() != null ? view.getViews().getCurrentView() : null;
  }

  @Override
  protected String getCommandName() {
    return "LiteToggleBoardWindow";
  }
}
