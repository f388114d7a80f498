/*
 * Gives the popup its content panel and the title "Group by". The menu fills the panel with
 * checkboxes only after this object is created.
 */
package ui.boards.info;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.alertpopup.PopupOwner;

/** Popup content for the group-by options */

class GroupByPopupContent implements PopupOwner {
	final JXPanel panel;

	final FilterMenu owner;

	GroupByPopupContent(FilterMenu owner, final JXPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}


	@Override
	public Component getComponent() {
		return panel;
	}

	@Override
	public String getTitle() {return "Group by";}


}
