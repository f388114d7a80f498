package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.views.editor.actions.EditorActions;
import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Action implementation for clipboard based copy from the editor of the code view.
 */
class CacheKey extends ActionHandler {

	private final CodeView view;

	/**
	 * The owner goes to the base handler; the copy acts on this code view's editor, which can be
	 * null, so every use checks it first.
	 */
	CacheKey(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		// Enabled only while the editor has a selection to copy.
		return view.editor != null && view.editor.hasSelection();
	}

	@Override
	protected void run() {
		// The editor is the event source, so the shared COPY action acts on this view's editor.
		EditorActions.COPY.actionPerformed(new ActionEvent(view.editor, 0, ""));
	}

	@Override
	public String getActionName() {
		// The name stays fixed because it identifies this action among the handlers.
		return "EditCodeViewCopy";
	}
}
