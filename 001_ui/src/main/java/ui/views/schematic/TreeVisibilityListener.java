/*
 * Toggles visibility of the tree in the view's canvas container, and does nothing while that
 * container is null.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeVisibilityListener implements ActionListener {
	final SchematicView view;

	TreeVisibilityListener(SchematicView v) {
		view = v;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (view.canvasContainer != null) {
			view.canvasContainer.setTreeVisible(!view.canvasContainer.isTreeVisible());
		}
	}
}
