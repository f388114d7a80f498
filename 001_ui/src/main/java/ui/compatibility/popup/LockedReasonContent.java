/*
 * Supplies the title and a scrollable view of the owning action's reason text as the content of an
 * AttachedPopup.
 */
package ui.compatibility.popup;

import java.awt.Component;

import ui.strings.Strings2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class LockedReasonContent implements PopupOwner {

    final LockedReasonAction owner;

    LockedReasonContent(LockedReasonAction owner) {this.owner = owner;}

    @Override
    public String getTitle() { return "IP Locked Reason"; }

    @Override
    public Component getComponent() {
        return
                AttachedPopup.createScrollContent(owner.reason, Strings2.CustomizeCoreDialog_IP_LOCKED_REASON);
    }
}
