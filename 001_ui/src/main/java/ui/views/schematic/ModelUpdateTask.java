/*
 * Runnable whose only work is asking the canvas helper to update its model.
 */
package ui.views.schematic;

class ModelUpdateTask implements Runnable {

    final SchematicView controller;


	ModelUpdateTask(SchematicView controller) {
		this.controller = controller;
	}


	public void run() {
		controller.canvasHelper.updateModel();
    }
}
