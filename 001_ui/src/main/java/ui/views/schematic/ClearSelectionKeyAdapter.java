/*
 * On a key press with neither Shift nor Control held, unselects the view's connect mode button;
 * key presses with a modifier leave it unchanged.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ClearSelectionKeyAdapter extends KeyAdapter {
	final SchematicView view;

	ClearSelectionKeyAdapter(SchematicView v) {
		view = v;
	}

	@Override
	public void keyPressed(KeyEvent evt) {
		if (!evt.isShiftDown() && !evt.isControlDown()) {
			view.connectModeButton.setSelected(false);
		}
	}
}
