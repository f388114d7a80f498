package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.utils.setup.UiBootstrap;
import ui.views.ContentView;
import ui.views.DocumentLayout;
import ui.views.LayoutNames;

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
    String layoutFile = LayoutNames.getInstance().getLayoutFile(content.getPersistenceKey());
    String path = (layoutFile != null) ? UiBootstrap.findLayoutFile(layoutFile) : null;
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
