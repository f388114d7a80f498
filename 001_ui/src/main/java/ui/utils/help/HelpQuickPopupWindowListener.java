/*
 * Added to the owner window while the popup's listeners are installed; closing that window hides
 * the popup without setting dismissedByUser.
 */
package ui.utils.help;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HelpQuickPopupWindowListener extends WindowAdapter {
    
    final HelpQuickPopup popup;
    
    HelpQuickPopupWindowListener(HelpQuickPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void windowClosed(WindowEvent e) {
        popup.hidePopupImmediately();
    }

}
