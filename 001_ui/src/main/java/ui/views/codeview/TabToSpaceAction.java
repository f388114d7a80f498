package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Replaces the tabs of the code view's editor with spaces, up to the editor's tab stops.
 */
class TabToSpaceAction extends ActionHandler {

	private final CodeView view;

	TabToSpaceAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		return view.editor != null && view.editor.isEditable();
	}

	@Override
	protected void run() {
		// The tab size is read once, before the edit, so every line expands to the same tab stops.
		final int tabSize = LineEdits.tabSize(view.editor);
		LineEdits.edit(view.editor, line -> LineEdits.tabsToSpaces(line, tabSize));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewTabToSpace";
	}
}
