/*
 * Runnable that re-sends or removes every pin's tie-off text through the model's
 * refreshPinAttributes.
 */
package ui.views.schematic;

class UpdatePinMarkersTask implements Runnable {
	final AttributeDisplayModel	model;

	UpdatePinMarkersTask(AttributeDisplayModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		model.refreshPinAttributes();
	}
}
