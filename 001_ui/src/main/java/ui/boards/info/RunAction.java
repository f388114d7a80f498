/*
 * Banner action that runs the item card's app in the card's view through AppUtils.runItem.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;

import ui.utils.AppUtils;
import ui.views.BannerAction;

class RunAction extends BannerAction {
	final ItemCard owner;
	
	RunAction(ItemCard itemCard) {
		super();
		this.owner =itemCard;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		AppUtils.runItem(owner.appView, owner.app);
	}
}
