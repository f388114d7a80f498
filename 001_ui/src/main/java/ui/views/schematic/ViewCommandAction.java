/*
 * View action that runs executeCommand on the controller's tree view, which must implement
 * ViewCommands or the cast throws.
 */
package ui.views.schematic;

import ui.utils.swing.actions.ViewAction;
import ui.views.ContentView;

class ViewCommandAction extends ViewAction {
	final ViewController controller;

	ViewCommandAction(ViewController c, String s, ContentView v) {
		super(s, v);
		controller = c;
	}

	@Override
	public void performAction() {
		((ViewCommands) controller.treeView).executeCommand();
	}
}
