package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorActions;
import ui.views.ContentView;

/**
 * Action implementation for clipboard based paste into the editor of the
 * code view.
 */
class PasteAction extends ActionHandler {

	private final CodeView view;

	PasteAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		// Paste depends on the view's editability, not on the editor's own flag.
		return view.isEditable();
	}

	@Override
	protected void run() {
		// The editor is the event source, so the shared PASTE action acts on this view's editor.
		EditorActions.PASTE.actionPerformed(new ActionEvent(view.editor, 0, ""));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewPaste";
	}
}
