/*
 * Wraps an existing filter panel as a PopupOwner, so a popup can show that panel under the fixed
 * title "Filter Applications".
 */
package ui.boards.info;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.alertpopup.PopupOwner;

class FilterPanelTab implements PopupOwner {
	final FilterMenu owner;
	final JXPanel panel;

	FilterPanelTab(FilterMenu filterMenu, JXPanel filterPanel) {
		this.owner = filterMenu;
		panel = filterPanel;
	}

	@Override
	public Component getComponent() {
		return panel;
	}

	@Override
	public String getTitle() {
		return "Filter Applications";
	}
}
