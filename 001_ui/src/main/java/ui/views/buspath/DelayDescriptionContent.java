/*
 * Supplies the title and content of the delay description popup. Each call to getComponent builds
 * the panel through the owning model, using the delay found at rowIndex at that moment.
 */
package ui.views.buspath;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.timing.TimingDelay;
import ui.utils.alertpopup.PopupOwner;

/**
 * This is the 'document' for the popup window.
 */
class DelayDescriptionContent implements PopupOwner {
	final int rowIndex;
	/**
	 * Holds the link passed in by createDescriptionPopup; it becomes the panel's document URL.
	 */
	final String description;
	final Component parent;
	final ColumnedTableModel owner;

	DelayDescriptionContent(ColumnedTableModel owner, int rowIndex, String description,
	        Component parent) {
		this.owner = owner;
		this.rowIndex = rowIndex;
		this.description = description;
		this.parent = parent;
	}

	@Override
	public Component getComponent() {
		TimingDelay delayData = owner.getTimingItem(rowIndex);
		JPanel panel = owner.createDescriptionPanel(delayData, description, parent);

		return panel;
	}

	@Override
	public String getTitle() {
		return "Timing Delay Description";
	}
}
