/*
 * Revalidates the dialog's path count each time the spinner reports a value change.
 */
package ui.reports.qor;

import ui.utils.swing.spinner.SpinnerChangeListener;

class PathCountListener implements SpinnerChangeListener {

	final QorSuggestionsDialog dialog;
	
	PathCountListener(QorSuggestionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void valueChanged() {
		dialog.validateInput();
	}

}
