/*
 * Supplies the title and plain-text body of a link popup to AttachedPopup via the PopupOwner
 * interface.
 */
package ui.utils.swing.linkrender;

import java.awt.Component;

import ui.help.HelpStrings;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Content for Click Activation popup window.
 */
class LinkPopupContent implements PopupOwner {

    final String text;
    final String title;
    final LinkClickListener owner;

    LinkPopupContent(LinkClickListener owner, String text,String title) {
        this.owner = owner;
        this.text = text;
        this.title = title;
    }

    @Override
    public Component getComponent() {
        // Builds a new plain-text component on each call, with no help strings attached.
        return AttachedPopup.createPlainContent(text, (HelpStrings) null);
    }

    @Override
    public String getTitle() {
        return title;
    }
}
