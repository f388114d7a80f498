/*
 * An integer spinner for XHubStorePage that, on each value change, first reports the page changed
 * and then has it validate the port.
 */
package ui.settings.pages;

import javax.swing.SpinnerModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.spinner.IntSpinner;

class SpinnerChangeHandler extends IntSpinner {
	final XHubStorePage owner;

	SpinnerChangeHandler(XHubStorePage owner, SpinnerModel model, Resource hint) {
		super(model, hint);
		this.owner = owner;
	}

	@Override
	public void onValueChanged() {
		owner.notifyChanged();
		owner.validatePort();
	}
}
