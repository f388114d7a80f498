/*
 * Re-validates the insert-level dialog on every key release in its level field, so the red error
 * state appears while typing.
 */
package ui.metricbin;

import ui.utils.swing.fields.IntFieldListener;

class LevelFieldListener implements IntFieldListener {
	final InsertLevelDialog dialog;

	LevelFieldListener(InsertLevelDialog dialog) {
		this.dialog=dialog;
	}

	/**
	 * Validates user input.
	 */
	@Override
	public void onKeyReleased() {
		dialog.validateInput();
	}

}
