package ui.constraints;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.alertpopup.PopupOwner;

/**
 * Supplies the popup with its content panel and a fixed title. It keeps both the owning table
 * panel and the panel it hands out.
 */
class FilterDialogContent implements PopupOwner {
    final ConstraintTablePanel owner; // instantiator
    final JXPanel panel;

    FilterDialogContent(ConstraintTablePanel owner, JXPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public Component getComponent() {
        return panel;
    }

    @Override
    public String getTitle() {
        return "Filter Recommended Constraints";
    }
}
