package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.views.editor.actions.EditorActions;
import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Saves the text of the code view's editor under another file name, through the editor's Save As.
 */
class MainMenuBar extends ActionHandler {

	private final CodeView view;

	MainMenuBar(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		// Enabled whenever the view has an editor, even an unmodified or read-only one.
		return view.editor != null;
	}

	@Override
	protected void run() {
		// The editor is the event source, so the shared SAVE_AS action acts on this view's editor.
		EditorActions.SAVE_AS.actionPerformed(new ActionEvent(view.editor, 0, ""));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewSaveAs";
	}
}
