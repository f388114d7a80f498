/*
 * Re-checks the insert-bin dialog each time a value is committed in its From or To field, updating
 * the OK button.
 */
package ui.metricbin;

import ui.utils.swing.fields.ValueListener;

class FromToListener implements ValueListener {
	final InsertBinDialog dialog;

	FromToListener(InsertBinDialog dialog) {
		this.dialog=dialog;
	}

	/**
	 * Validates user input.
	 */
	@Override
	public void onValueCommit() {
		dialog.validateInput();
	}

}
