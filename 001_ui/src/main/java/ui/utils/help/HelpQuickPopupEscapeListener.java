/*
 * Handles the Escape key stroke the popup registers. It flags the dismissal as user-initiated
 * before hiding the popup and its siblings immediately.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpQuickPopupEscapeListener implements ActionListener {
    
    final HelpQuickPopup popup;
    
    HelpQuickPopupEscapeListener(HelpQuickPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        popup.dismissedByUser = true;
        popup.hidePopupImmediately(true);
    }
    
}
