/*
 * Runnable that collects items through the given BlockEditor and passes them to the view to
 * confirm adding them as cores at the fixed point 50,50, after logging that location.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.Collection;

class AddIpInitializer implements Runnable {
	final BlockEditor editor;
	final SchematicView view;

	AddIpInitializer(SchematicView v, BlockEditor h) {
		view = v;
		editor = h;
	}

	@Override
	public void run() {
		Collection coreRefs = editor.collectItems();

		SchematicView.appendNetlistLog("INFO: add IP at 50x50 window location on screen");
		view.confirmAddCores(new Point(50, 50), coreRefs);
	}
}
