/*
 * Given to the popup header; a click hides the popup through hidePopup and leaves dismissedByUser
 * unchanged.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpQuickPopupHideListener implements ActionListener {
    
    final HelpQuickPopup popup;
    
    HelpQuickPopupHideListener(HelpQuickPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        popup.hidePopup();
    }
    
}
