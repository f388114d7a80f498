/*
 * Flips the owning PackageView2's overlay panel between shown and hidden on each action. Nothing
 * happens while that panel has not been created yet.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverlayToggleListener implements ActionListener {

    private final PackageView2 owner;

    OverlayToggleListener(PackageView2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.overlayPanel != null) {
            owner.overlayPanel.setOverlayVisible(!owner.overlayPanel.isOverlayVisible());
        }
    }

}
