/*
 * Runnable that switches the connect-mode button on.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;

class SelectItemTask implements Runnable {

    final SchematicView controller;

    final DataObject item;
    SelectItemTask(SchematicView controller, DataObject item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
	public void run() {
        // currentObject holds the item only while setSelected runs, so listeners it fires can read
        // it; afterwards it is null again.
        controller.currentObject = item;
        controller.connectModeButton.setSelected(true);
        controller.currentObject = null;
    }
}
