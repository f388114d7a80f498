/*
 * Integer spinner that re-runs its owning dialog's path-count validation every time its text is
 * edited.
 */
package ui.reports.qor;

import javax.swing.SpinnerModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.IntSpinner;

class PathCountSpinner extends IntSpinner {

	final QorSuggestionsDialog dialog;
	
	PathCountSpinner(QorSuggestionsDialog dialog, SpinnerModel model, Resource resource) {
		super(model, resource);
		this.dialog = dialog;
	}

	@Override
	public void onTextEdited() {
		dialog.validateInput();
	}
	
	
}
