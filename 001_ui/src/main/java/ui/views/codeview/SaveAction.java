package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Saves the file of the code view; a failure is shown in a dialog.
 */
class SaveAction extends ActionHandler {

	private final CodeView view;

	SaveAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		// Only a modified, editable file has anything to save.
		return view.isEditable() && view.isModified();
	}

	@Override
	protected void run() {
		// A failure goes to a dialog over the view's window.
		view.saveWithErrorDialog(view.getWindow());
	}

	@Override
	public String getActionName() {
		return "EditCodeViewSave";
	}
}
