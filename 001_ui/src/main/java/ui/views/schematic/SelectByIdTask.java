/*
 * Runnable that selects the item on the canvas by its id; the item must be a CGraphicObject, or
 * run throws ClassCastException.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.addr.CGraphicObject;

class SelectByIdTask implements Runnable {

    final SchematicView controller;
    final DataObject item;

	SelectByIdTask(SchematicView controller, DataObject item) {
		this.controller = controller;
		this.item = item;
    }

	public void run() {
		String id = ((CGraphicObject)item).getId();
		controller.canvasHelper.selectById(id);
    }
}
