/*
 * Runnable that converts the stored point to canvas coordinates, adds the block editor's selected
 * item as a new instance of the root block, moves it to the level at that canvas y, applies
 * expansion and selects it in the session.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.Collections;

import ui.data.prefs.DataObject;
import ui.data.addr.Bridge;
import ui.data.addr.Instance;

class InsertBlockTask implements Runnable {

    final SchematicView controller;

	InsertBlockTask(SchematicView controller, Point p, BlockEditor bld) {
		this.controller = controller;
		this.location = p;
		this.source = bld;
	}

	final Point location;
	final BlockEditor source;

	public void run() {
	    Point p = controller.toCanvasPoint(location.x, location.y);
	    Instance addedInstance = controller.rootBlock.addInstance(source.getSelectedItem());
        controller.moveToLevel(addedInstance, p.y);
	    controller.applyExpansion(Collections.singletonList((DataObject) addedInstance));
	    // Inside a nested block, the added instance is a Bridge, and its outer instance is what
	    // gets selected.
	    if (!controller.rootBlock.isRoot()) {
	        addedInstance = ((Bridge) addedInstance).getOuterInstance();
	    }
        controller.session.getSelection().select((DataObject) addedInstance, controller);
    }
}
