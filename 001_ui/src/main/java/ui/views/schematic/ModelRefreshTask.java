/*
 * Runnable whose only work is asking the canvas helper to refresh its model.
 */
package ui.views.schematic;

class ModelRefreshTask implements Runnable {

    final SchematicView controller;

	ModelRefreshTask(SchematicView controller) {
		this.controller = controller;
	}

	public void run() {
		controller.canvasHelper.refreshModel();
    }
}
