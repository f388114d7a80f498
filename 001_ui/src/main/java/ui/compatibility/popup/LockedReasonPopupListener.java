/*
 * Releases the locked-reason popup through cleanup() when it is hidden or cancelled; showing it
 * needs no work.
 */
package ui.compatibility.popup;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.alertpopup.AttachedPopup;

class LockedReasonPopupListener implements PopupMenuListener {

    final LockedReasonAction owner;
    final AttachedPopup menu;

    LockedReasonPopupListener(LockedReasonAction owner, AttachedPopup menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { menu.cleanup(); }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) { menu.cleanup(); }
}
