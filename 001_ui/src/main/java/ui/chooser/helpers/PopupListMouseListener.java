/*
 * Handles a release in the popup list by applying the recent selection, copying the list's index
 * to the combo and hiding the popup.
 */
package ui.chooser.helpers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupListMouseListener extends MouseAdapter {
	
	final RecentComboPopup popup;

	PopupListMouseListener(RecentComboPopup _popup) {
		
		popup = _popup;
	}
	
	@Override
    public void mouseReleased(MouseEvent mouseevent) {
        
		ListChooserPanel.applyRecentSelection();
    	
    	popup.ownerCombo.setSelectedIndex(popup.popupList.getSelectedIndex());
        popup.hide();
    }
}
