/*
 * Swing action that builds a fresh BlockEditor for the view's session and asks it to remove the
 * hierarchy at the view's root block in its data model.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveHierarchyAction extends AbstractAction {
	final SchematicView view;

	RemoveHierarchyAction(SchematicView v) {
		view = v;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		BlockEditor helper = new BlockEditor(view.session, view, null);
		helper.removeHierarchy(view.dataModel, view.rootBlock, null);
	}
}
