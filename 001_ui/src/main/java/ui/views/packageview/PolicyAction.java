/*
 * Wraps an ActionHandler as a menu action that takes its caption, description and icon from a
 * command id and is tied to the objects collected from the tree selection.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

class PolicyAction extends AbstractAction {
	private ActionHandler policy;
	private Collection<DataObject> objects;
	final PinTreeView view;

	@SuppressWarnings("unchecked")
	PolicyAction(PinTreeView view, CommandId commandId, ActionHandler policy, Collection objects) {
		this.view = view;
		this.policy = policy;
		this.objects = objects;
		putValue(Action.NAME, commandId.getCaption());
		putValue(Action.SHORT_DESCRIPTION, commandId.getCaption());
		putValue(Action.LONG_DESCRIPTION, commandId.getDescription());
		putValue(Action.SMALL_ICON, commandId.getSmallIcon());
		// The enabled state is taken once from the handler, when the menu is built.
		setEnabled(policy.isExecutable());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Selects the objects first so the command acts on them.
		new SelectObjectsAction(view, objects).actionPerformed(e);
		// This runs after the selection has been replaced, so with an empty collection the command
		// sees an empty selection.
		policy.execute();
	}
}
