package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

public class SaveAllFilesAction extends ActionHandler {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();

    public SaveAllFilesAction(ContentView contentView) {
	super(contentView);
    }

    @Override
    public boolean isAvailable() {
	return (view != null && view.getPaneHost() != null);
    }

    @Override
    public boolean canRunSelf() {
	// Stricter than isAvailable: running also needs at least one unsaved file.
	return (view != null
		&& view.getPaneHost() != null
		&& view.getPaneHost().hasUnsavedFiles());
    }

    @Override
    protected void run() {
	view.getPaneHost().saveAllFiles();
    }

    @Override
    public String getHandlerName() {
	return "SaveAllFiles";
    }
}
