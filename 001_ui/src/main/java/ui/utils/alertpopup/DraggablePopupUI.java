/*
 * Popup UI for DraggablePopup that takes its header from the popup's title bar.
 */
package ui.utils.alertpopup;

import com.jidesoft.popup.JidePopup;

class DraggablePopupUI extends PopupUI2 {
	final DraggablePopup owner;
	
	DraggablePopupUI(DraggablePopup p, JidePopup popup) {
		super(popup);
		owner = p;
	}

	@Override
	protected PopupHeader createHeader() {
		return owner.getTitleBar();
	}

}
