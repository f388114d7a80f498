/*
 * Attached to the title bar's close button; it only sets the popup's dismissedByUser flag and
 * hides nothing itself.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpQuickPopupShowListener implements ActionListener {
    
    final HelpQuickPopup popup;
    
    HelpQuickPopupShowListener(HelpQuickPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        popup.dismissedByUser = true;
    }
}
