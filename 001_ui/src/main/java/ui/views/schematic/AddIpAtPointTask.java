/*
 * Runnable that reads the items currently selected in a block editor, logs an info line, and asks
 * the schematic view to confirm adding them as cores at the stored point.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.Collection;

class AddIpAtPointTask implements Runnable {

    final SchematicView controller;

	AddIpAtPointTask(SchematicView controller, BlockEditor s, Point point) {
		this.controller = controller;
		this.source = s;
		this.location = point;
	}

	final BlockEditor source;
	final Point location;

	public void run() {
	    Collection selection = source.getSelectedItems();
        SchematicView.appendNetlistLog("INFO: " + "Selected an IP to add at the right click location");
        controller.confirmAddCores(location, selection);
    }
}
