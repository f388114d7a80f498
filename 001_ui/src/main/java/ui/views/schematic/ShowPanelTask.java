/*
 * Runnable that makes the canvas helper's panel visible; HidePanelTask hides it again.
 */
package ui.views.schematic;

class ShowPanelTask implements Runnable {

    final SchematicView controller;

	ShowPanelTask(SchematicView controller) {
		this.controller = controller;
	}

	public void run() {
        controller.canvasHelper.setPanelVisible(true);
    }

}
