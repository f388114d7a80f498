package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Removes the spaces and tabs that the lines of the code view's editor start with.
 */
class TrimLeadingWhitespaceAction extends ActionHandler {

	private final CodeView view;

	TrimLeadingWhitespaceAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		// A read-only editor, or one not built yet, leaves the action disabled, so run never sees
		// a null editor.
		return view.editor != null && view.editor.isEditable();
	}

	@Override
	protected void run() {
		LineEdits.edit(view.editor, LineEdits::trimLeading);
	}

	@Override
	public String getActionName() {
		return "EditCodeViewTrimLeading";
	}
}
