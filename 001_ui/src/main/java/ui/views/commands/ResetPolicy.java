package ui.views.commands;

import ui.AppSettings;
import ui.PlanAheadBaseTab;
import ui.WorkspaceSettings;
import ui.frmwork.ActionHandler;
import ui.views.ContentView;
import ui.views.DocumentLayout;
import ui.views.ProjectView;

/**
 * Resets the layout of the content: the predefined layout of the content's current layout name
 * is loaded again from its layout file, which drops the changes that the user made to it. A
 * layout of the user's own has no predefined file, and is restored from where it was saved.
 */
public class ResetPolicy extends ActionHandler {

  public ResetPolicy(ContentView contentView) {
    super(contentView);
  }

  @Override
  protected boolean canRunSelf() {
    return getView() != null && getView().getLayout() != null;
  }

  @Override
  protected void run() {
    ContentView content = getView();
    DocumentLayout layout = content.getLayout();
    // the program's file of the layout that the view in front shows (see ProjectView.getOwnLayoutFile)
    ProjectView view = (content instanceof PlanAheadBaseTab) ? ((PlanAheadBaseTab) content).getCanvas() : null;
    String path = (view != null) ? view.getOwnLayoutFile() : null;
    if (path == null && AppSettings.getInstance().isUserLayout(content.getPersistenceKey())) {
      // a layout of the user's own: its file where it was saved
      path = WorkspaceSettings.getInstance().getLayoutFile(content.getPersistenceKey());
    }
    if (path == null) {
      // no layout file of the program: the frames go back to the default layout
      content.setPersistenceKey(null);
      layout.resetToDefault();
      layout.applyLayout();
      return;
    }
    layout.loadLayoutDataFromFile(path);
    layout.applyLayout();
  }

  @Override
  public String getHandlerName() {
    return "ResetLayout";
  }
}
