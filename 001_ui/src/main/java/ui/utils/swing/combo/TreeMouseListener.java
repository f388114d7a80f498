package ui.utils.swing.combo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.ActionRunner;

/** mouse listener on the dropdown tree. */
class TreeMouseListener extends MouseAdapter {
	final ResourceTreeComboBox owner;
	final Runnable action;

	/** .ctor for mouse listener on JTree */
	TreeMouseListener(ResourceTreeComboBox wrapper, Runnable action) {
		this.owner = wrapper;
		this.action = action;
	}

	@Override public void mousePressed(MouseEvent e) {
		// Presses outside any tree row neither run the action nor set the event.
		if (owner.tree.getPathForLocation(e.getX(), e.getY()) == null)
			return;
		// Only the mouse event is visible to getSourceName while the action runs, and it is
		// cleared afterward.
		owner.lastKeyEvent = null;
		owner.lastMouseEvent = e;
		ActionRunner.runAction(action, false);
		owner.lastMouseEvent = null;
	}
}
