package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewSource;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DialogOwner;

/**
 * Shows one window (view) of the project view: running the command selects the window of its
 * kind in the workspace, which brings it up and gives it the focus. Window commands stay
 * enabled while the project is busy, since showing a window changes nothing.
 */
public class ScratchPadBase extends ViewAction {

  /** The kind of the window that the command shows. */
  protected final ViewSource viewSource;

  public ScratchPadBase(ProjectView view, ViewSource viewSource) {
    super(view);
    this.viewSource = viewSource;
  }

  public ViewSource getViewSource() {
    return viewSource;
  }

  @Override
  protected boolean isDefaultEnabled() {
    // A dead view offers no window commands, whether or not it is busy.
    return !view.isDead() && isAvailable();
  }

  /** Whether the window is shown in the default layout. */
  public boolean isVisibleByDefault() {
    // Always true here; a subclass may return false for a window left out of the default layout.
    return true;
  }

  /**
   * Selects the window in the workspace, when this view is the workspace's current one (a
   * command of a view in the background shows nothing).
   */
  @Override
  protected void run() {
    DialogOwner workspace = view.getWorkspace();
    if (workspace == null || workspace.getCurrentView() != view) {
      return;
    }
    workspace.getViewManager().selectView(viewSource);
  }

  @Override
  public String getId() {
    // Spaces are dropped from the name: a source named "Find Results" gives the id
    // "ShowFindResultsWindow".
    return "Show" + viewSource.getName().replace(" ", "") + "Window";
  }
}
