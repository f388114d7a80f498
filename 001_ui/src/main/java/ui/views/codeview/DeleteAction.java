/*
 * Runs the shared delete editor action on the view's editor when the owner's delete command fires.
 * It is enabled only while the view is editable.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorActions;
import ui.views.ContentView;

/**
 * Action implementation for delete in the editor of the code view.
 */
class DeleteAction extends ActionHandler {

	private final CodeView view;

	DeleteAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}
	
	@Override
	public boolean isEnabled() {
		// Unlike cut, this checks only whether the view is editable, not whether the editor can
		// act.
		return view.isEditable();
	}

	@Override
	protected void run() {
		EditorActions.DELETE.actionPerformed(new ActionEvent(view.editor, 0, ""));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewDelete";
	}
}
