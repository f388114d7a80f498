/*
 * Each time the button fires, builds a new focusable AttachedPopup for the owner with its content
 * as default focus, shows it, then calls cleanup.
 */
package ui.utils.clickbutton;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class PopupShowListener implements ActionListener{
	final PopupOwner owner;
	final PopupButton button;
	PopupShowListener(PopupButton button, PopupOwner owner) {
		this.button = button;
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		final AttachedPopup popup = new AttachedPopup(owner,button);
		popup.setFocusable(true);
		popup.setDefaultFocusComponent(popup.getContent());
		Point loc = ((PopupButton) e.getSource()).getLocationOnScreen();
		// The popup point is the button's center on screen: a button at (100, 40) sized 80x20
		// gives (140, 50).
		popup.showAtPoint(loc.x+((PopupButton) e.getSource()).getWidth()/2, loc.y+((PopupButton) e.getSource()).getHeight()/2);
		popup.cleanup();
	}
}
