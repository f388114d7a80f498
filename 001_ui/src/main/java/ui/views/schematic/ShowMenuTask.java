/*
 * Runnable whose only work is asking the view to add a comment at the stored location.
 */
package ui.views.schematic;

import java.awt.Point;

class ShowMenuTask implements Runnable {

    final SchematicView controller;

	ShowMenuTask(SchematicView controller, Point location) {
		this.controller = controller;
		this.location = location;
	}

	final Point location;

	public void run() {
        controller.addCommentAt(location);
    }
}
