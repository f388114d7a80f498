package ui.views;

import ui.frmwork.ActionHandler;
import ui.frmwork.resources.ResourceKey;

/**
 * The Tcl console's code editor as a member of an editor group: running it brings the console to
 * the front and gives its editor the focus, so that the group's commands (copy, find, select all)
 * go to the console. The console's editor is read-only unless the action says otherwise.
 */
class ConsoleEditorAction extends ActionHandler {

	final TclConsoleView view;
	final boolean readOnly;
	final String group;
	final ResourceKey resource;

	ConsoleEditorAction(TclConsoleView view, ContentView owner, boolean readOnly, String group, ResourceKey resource) {
		super(owner);
		this.view = view;
		this.readOnly = readOnly;
		this.group = group;
		this.resource = resource;
	}

	@Override
	protected void run() {
		// The tab comes to the front first, so the focus request below can reach the editor.
		view.showTab();
		// Set on every run, so each action leaves the shared editor as it needs it.
		view.getEditor().setEditable(!readOnly);
		view.getEditor().requestFocusInWindow();
	}

	@Override
	public String getActionName() {
		return group;
	}

}
