package ui.constraints;

import java.awt.Component;

import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Popup attached to a component that keeps a reference to the constraint table panel that opened
 * it.
 */
class FilterDialog extends AttachedPopup {
    final ConstraintTablePanel owner; // instantiator

    FilterDialog(ConstraintTablePanel owner, PopupOwner panel, Component view) {
        super(panel, view);
        this.owner = owner;
    }
}
