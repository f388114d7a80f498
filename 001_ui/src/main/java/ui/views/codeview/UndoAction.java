/*
 * Undoes the last edit in the view's editor when the owner's undo command fires. It is enabled
 * while an editor exists and reports that it can undo.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorSupport;
import ui.views.editor.actions.EditorActions;
import ui.views.ContentView;

/**
 * Action implementation for undo in the editor of the code view.
 */
class UndoAction extends ActionHandler {

	private final CodeView view;

	UndoAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}
	
	@Override
	public boolean isEnabled() {
		return view.editor != null && view.editor.canUndo();
	}

	@Override
	protected void run() {
		// beginUndoRedo and endUndoRedo must pair on the same editor around the shared undo
		// action.
		EditorSupport.beginUndoRedo(view.editor);
		EditorActions.UNDO.actionPerformed(new ActionEvent(view.editor, 0, ""));
		EditorSupport.endUndoRedo(view.editor);
	}

	@Override
	public String getActionName() {
		return "EditCodeViewUndo";
	}
}
