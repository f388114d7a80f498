package ui.views.codeview;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

/**
 * Removes the spaces and tabs at both ends of the lines of the code view's editor.
 */
class TrimLeadingAndTrailingWhitespaceAction extends ActionHandler {

	private final CodeView view;

	TrimLeadingAndTrailingWhitespaceAction(CodeView view, ContentView owner) {
		super(owner);
		this.view = view;
	}

	@Override
	public boolean isEnabled() {
		return view.editor != null && view.editor.isEditable();
	}

	@Override
	protected void run() {
		// Each line is trimmed at its start and then at its end. The enabled check keeps this edit
		// off read-only editors.
		LineEdits.edit(view.editor, line -> LineEdits.trimTrailing(LineEdits.trimLeading(line)));
	}

	@Override
	public String getActionName() {
		return "EditCodeViewTrimLeadingAndTrailing";
	}
}
