/*
 * Attached popup for a link cell, tied to the table component it is shown against, and keeping a
 * reference to the listener that opened it.
 */
package ui.utils.swing.linkrender;

import java.awt.Component;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class LinkPopup extends AttachedPopup {

    final LinkClickListener owner;

    LinkPopup(LinkClickListener owner, PopupOwner ownerContent, Component basis) {
        super(ownerContent, basis);
        this.owner = owner;
    }
}
