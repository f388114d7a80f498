package ui.settings.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

import ui.utils.swing.ValidatedInputPopup;

/**
 * Enables the Add button again once the name popup that it opened has closed.
 */
class PopupClosedListener implements PropertyChangeListener {

	final JButton addButton;
	final ValidatedInputPopup popup;

	PopupClosedListener(JButton addButton, ValidatedInputPopup popup) {
		this.addButton = addButton;
		this.popup = popup;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any property change of the popup calls this; only a closed popup enables the button
		// again.
		if (!popup.isPopupVisible()) {
			addButton.setEnabled(true);
		}
	}
}
