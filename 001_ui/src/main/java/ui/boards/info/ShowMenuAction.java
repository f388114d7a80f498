/*
 * Banner action that builds a popup menu for the card's app and shows it centred on the component
 * that fired the event.
 */
package ui.boards.info;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import ui.utils.alertpopup.AttachedPopup;
import ui.views.BannerAction;

class ShowMenuAction extends BannerAction {
	final ItemCard owner;
	
	ShowMenuAction(ItemCard itemCard) {
		super();
		this.owner = itemCard;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		AttachedPopup menu = ItemCard.createPopup(owner, owner.app);
		Object src = ev.getSource();
		// Screen position plus half the width and height gives the centre. For example, a 40x20
		// button at (100,200) opens the menu at (120,210). The source must be a Component, or the
		// cast fails.
		Point pt = ((Component)src).getLocationOnScreen();
		menu.showAtPoint(pt.x + ((Component)src).getWidth()/2, 
				pt.y + ((Component)src).getHeight()/2);
		menu.cleanup();
	}
}
