package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.tabs.ViewPaneHost;
import ui.views.workspace.design.DesignWindow;

public class SaveAllFilesAction extends ActionHandler {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();

    public SaveAllFilesAction(ContentView contentView) {
	super(contentView);
    }

    /**
     * The pane host that holds the files: the view's; a window has none of its own, so there it is
     * the one of the window's active view.
     */
    private ViewPaneHost getPaneHost() {
	if (view instanceof DesignWindow && view.getPaneHost() == null) {
	    ProjectView active = ((DesignWindow) view).getActiveView();
	    return (active != null) ? active.getPaneHost() : null;
	}
	return (view != null) ? view.getPaneHost() : null;
    }

    @Override
    public boolean isAvailable() {
	return getPaneHost() != null;
    }

    @Override
    public boolean canRunSelf() {
	// Stricter than isAvailable: running also needs at least one unsaved file.
	return (getPaneHost() != null
		&& getPaneHost().hasUnsavedFiles());
    }

    @Override
    protected void run() {
	getPaneHost().saveAllFiles();
    }

    @Override
    public String getHandlerName() {
	return "SaveAllFiles";
    }
}
