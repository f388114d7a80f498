package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Replaces the leading spaces of the lines of the code view's editor with tabs, a tab for each full tab stop.
 */
class SpaceToTabAction extends ActionHandler {

	private final CodeView view;

	SpaceToTabAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		return view.editor != null && view.editor.isEditable();
	}

	@Override
	protected void run() {
		// The tab size is read once, before the edit, so every line is converted against the same
		// tab stops.
		final int tabSize = LineEdits.tabSize(view.editor);
		LineEdits.edit(view.editor, line -> LineEdits.spacesToTabs(line, tabSize));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewSpaceToTab";
	}
}
