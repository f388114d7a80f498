/*
 * Runnable that hides the canvas helper's panel; ShowPanelTask makes it visible again.
 */
package ui.views.schematic;

class HidePanelTask implements Runnable {

    final SchematicView controller;

	HidePanelTask(SchematicView controller) {
		this.controller = controller;
	}

	public void run() {
        controller.canvasHelper.setPanelVisible(false);
    }
}
