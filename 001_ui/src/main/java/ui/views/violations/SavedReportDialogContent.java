/*
 * Popup content for the saved-report notice: a plain text component built from the given text,
 * shown under the title "Saved Report".
 */
package ui.views.violations;

import java.awt.Component;

import ui.messages.Messages;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class SavedReportDialogContent implements PopupOwner {

	final String text;

	final SavedReportAction action;

	SavedReportDialogContent(SavedReportAction action, String text) {
		this.action = action;
		this.text = text;
	}

	@Override
	public Component getComponent() {
		// A new component is created on each call from the stored text.
		return AttachedPopup.createPlainContent(text, Messages.VioResultsTab_THIS_SAVED_REPORT);
	}

	@Override
	public String getTitle() {
		return "Saved Report";
	}
}
