/*
 * PopupOwner titled "What's New" whose content comes from the stored catalog item. Each
 * getComponent call asks ItemCard.createPanel for the panel.
 */
package ui.boards.info;

import java.awt.Component;

import ui.frmwork.xhub.Item;
import ui.utils.alertpopup.PopupOwner;

class WhatsNewTab implements PopupOwner {
	final Item catalog;

	WhatsNewTab(Item cat) {
		catalog = cat;
	}
	
	@Override
	public Component getComponent() {
		return ItemCard.createPanel(catalog);
	}

	@Override
	public String getTitle() {
		return "What's New";
	}
}
