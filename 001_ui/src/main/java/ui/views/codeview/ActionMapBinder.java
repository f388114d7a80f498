/*
 * Binds each toolbar button to the matching action in the view editor's action map, and is applied
 * to every button by CodeView.refreshAll through toolbar.forEachButton. A button's own action
 * supplies only its command key. If the editor's map holds an EditorAction under that key, the
 * button takes that action, which is then aimed at the view's editor.
 */
package ui.views.codeview;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;

import ui.utils.ComponentUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.editor.actions.EditorAction;

/**
 *  Registers a toolbar button with an action from the CodeEditor action map.
 */
class ActionMapBinder implements ComponentUtils {
	
	final CodeView view;
		
	ActionMapBinder(CodeView view) {
		this.view = view;
	}

	public Boolean bindAction(AbstractButton button) {
		Action action = null;
		if (button instanceof ResourceJideButton) {
			action = ((ResourceJideButton)button).getAction();
		}
		if (action == null && button instanceof ParamWidget) {
			action = ((ParamWidget)button).getAction();
		}
		Object command = action != null ? action.getValue(Action.ACTION_COMMAND_KEY) : null;
		ActionMap textMap = view.getEditor() != null ? view.getEditor().getActionMap() : null;
		// Without an editor, an action map or a command, this yields null, so the button keeps the
		// action it already had.
		action = textMap != null && command != null ? textMap.get(command) : null;
		if (action instanceof EditorAction) {
			button.setAction(action);
			((EditorAction)action).setEditor(view.getEditor());
		}
		// Returns true whether or not the button was rebound.
		return true;
	}

	@Override
	public Object apply(Object arg) {
		// A non-button argument throws ClassCastException here.
		return bindAction((AbstractButton)arg);
	}
	
}
