package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.views.editor.actions.EditorActions;
import ui.views.ContentView;

/**
 * Action implementation for clipboard based cut from the editor of the
 * code view.
 */
class CutAction extends ActionHandler {

	private final CodeView view;

	CutAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}
	
	@Override
	public boolean isEnabled() {
		// Enabled only when the editor reports it can cut, for example when it has a selection.
		return view.editor != null && view.editor.canCut();
	}

	@Override
	protected void run() {
		// The editor is the event source, so the shared CUT action acts on this view.
		EditorActions.CUT.actionPerformed(new ActionEvent(view.editor, 0, ""));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewCut";
	}
}
