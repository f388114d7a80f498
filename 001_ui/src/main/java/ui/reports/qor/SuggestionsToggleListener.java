/*
 * Enables the path-count spinner only while the generate check box is selected, updated on each
 * click of that box.
 */
package ui.reports.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuggestionsToggleListener implements ActionListener {

	final QorSuggestionsDialog dialog;
	
	SuggestionsToggleListener(QorSuggestionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.pathCountSpinner.setEnabled(dialog.generateCheck.isSelected());
	}

}
