/*
 * Popup UI for AlertPopup that takes its header from the popup's current title bar.
 */
package ui.utils.alertpopup;

import com.jidesoft.popup.JidePopup;

class AlertPopupUI extends PopupUI2 {
	final AlertPopup owner;
	
	AlertPopupUI(AlertPopup p, JidePopup popup) {
		super(popup);
		owner = p;
	}

	@Override
	protected PopupHeader createHeader() {
		return owner.getTitleBar();
	}

}
