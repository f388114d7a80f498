/*
 * Swing action that builds a fresh BlockEditor for the view's session and asks it to add a
 * hierarchy under the view's root block.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddHierarchyAction extends AbstractAction {
	final SchematicView view;

	AddHierarchyAction(SchematicView v) {
		view = v;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		BlockEditor helper = new BlockEditor(view.session, view, null);
		helper.addHierarchy(view.dataModel, view.rootBlock, null);
	}
}
