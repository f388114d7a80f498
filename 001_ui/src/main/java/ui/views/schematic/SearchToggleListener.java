/*
 * Enters or leaves connection mode as the connect mode button changes state. Entering stores a new
 * ConnectionTool as the view's focus handler, adds the key listener and focuses the canvas.
 * Leaving reverses this, clears the tool, restores the cursor and blanks the broadcast message.
 */
package ui.views.schematic;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.SwingUtils;

class SearchToggleListener implements ItemListener {
	final SchematicView view;

	SearchToggleListener(SchematicView v) {
		view = v;
	}

	@Override
	public void itemStateChanged(ItemEvent evt) {
		// Checking focusHandler as well as the button means repeated events in the same state do
		// nothing.
		if (view.connectModeButton.isSelected() && view.focusHandler == null) {
			// just selected
			view.focusHandler = new ConnectionTool(view, view.currentObject);
			view.startConnectionMode();
			view.galmevel.addKeyListener(view.keyListener);
			view.galmevel.requestFocus();
		} else if (!view.connectModeButton.isSelected() && view.focusHandler != null) {
			// just deselected
			if (view.keyListener != null) {
				view.galmevel.removeKeyListener(view.keyListener);
			}
			view.focusHandler.clearAll();
			view.focusHandler = null;
			view.endConnectionMode();
			view.galmevel.setCursor(SwingUtils.DEFAULT_CURSOR);
			view.session.getEnvironment().broadcastMessage("");
		}
	}
}
