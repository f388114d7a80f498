/*
 * Runnable that adds the block editor's selected item as an interface port of the root block,
 * moves it to the level at the stored point's canvas y, applies expansion and selects it.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.Collections;

import ui.data.prefs.DataObject;
import ui.data.addr.InterfacePort;

class InsertInterfaceTask implements Runnable {

    final SchematicView controller;

	InsertInterfaceTask(SchematicView controller, Point p, BlockEditor bld) {
		this.controller = controller;
		this.location = p;
		this.source = bld;
	}

	final Point location;
	final BlockEditor source;

	public void run() {
	    Point p = controller.toCanvasPoint(location.x, location.y);
		InterfacePort port = controller.rootBlock.addInterfacePort(source.getSelectedItem());
		controller.moveToLevel(port, p.y);
	    controller.applyExpansion(Collections.<DataObject>singletonList(port));
        // Outside the design root, the port's outer port is selected instead of the port itself.
        InterfacePort target = controller.rootBlock.isRoot() ? port : port.getOuterPort();
        controller.session.getSelection().select(target, controller);
    }
}
