package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows a filter bar in a popup when its toolbar button is clicked.
 */
class FilterPopupListener implements ActionListener {
	final ToggleAllToolBar owner;

	FilterPopupListener(ToggleAllToolBar owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.showPopup();
	}
}
