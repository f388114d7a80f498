/*
 * Redoes the last undone edit in the view's editor when the owner's redo command fires. It is
 * enabled while an editor exists and reports that it can redo.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorSupport;
import ui.views.editor.actions.EditorActions;
import ui.views.ContentView;

/**
 * Action implementation for redo in the editor of the code view.
 */
class RedoAction extends ActionHandler {

	private final CodeView view;

	RedoAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}
	
	@Override
	public boolean isEnabled() {
		return view.editor != null && view.editor.canRedo();
	}

	@Override
	protected void run() {
		// beginUndoRedo and endUndoRedo must pair on the same editor around the shared redo
		// action.
		EditorSupport.beginUndoRedo(view.editor);
		EditorActions.REDO.actionPerformed(new ActionEvent(view.editor, 0, ""));
		EditorSupport.endUndoRedo(view.editor);
	}

	@Override
	public String getActionName() {
		return "EditCodeViewRedo";
	}
}
