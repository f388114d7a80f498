/*
 * Removes trailing whitespace in the view's editor when the owner's trim-trailing command runs. It
 * is enabled only while an editor exists and is editable.
 */
package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorSupport;
import ui.views.ContentView;

class TrimTrailingWhitespaceAction extends ActionHandler {

	private final CodeView view;

	TrimTrailingWhitespaceAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}
	
	@Override
	public boolean isEnabled() {
		// Uses the editor's own editable flag, which updateEditable sets from the view's
		// isEditable.
		return view.editor != null && view.editor.isEditable();
	}

	@Override
	protected void run() {
		EditorSupport.trimTrailingWhitespace(view.editor);
	}

	@Override
	public String getActionName() {
		return "EditCodeViewTrimTrailing";
	}

}
