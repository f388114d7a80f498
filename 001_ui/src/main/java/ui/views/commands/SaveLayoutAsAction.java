package ui.views.commands;

import ui.boards.SaveLayoutDialog;
import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Opens the dialog for saving the current layout under a new name.
 */
public class SaveLayoutAsAction extends ActionHandler {

  /** The view that the handler works on: the handler's m_view. */
  private final ContentView view = getView();

	public SaveLayoutAsAction(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean canRunSelf() {
		// Needs only a view, which becomes the owner of the dialog.
		return (view != null);
	}

	@Override
	protected void run() {
		new SaveLayoutDialog(view).showDialog();
	}

	@Override
	public String getHandlerName() {
		return "SaveLayoutAs";
	}
}
