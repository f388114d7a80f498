/*
 * Attached popup for the group-by options that also holds the filter menu that opened it.
 */
package ui.boards.info;

import java.awt.Component;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class GroupByPopup extends AttachedPopup {

	final FilterMenu owner;

	GroupByPopup(FilterMenu owner, final PopupOwner p, final Component reference)
	{
		super(p, reference);
		this.owner = owner;
	}
}
