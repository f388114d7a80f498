/*
 * Reacts when the IOStdEditor text field becomes displayable, that is, when it is added to a shown
 * hierarchy. It takes keyboard focus and, on a later event-queue pass, clears the text and reopens
 * the hint popup if the popup was already visible.
 */
package ui.views.configmode;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class HierarchyFocusListener implements HierarchyListener {

    final IOStdEditor owner;

    HierarchyFocusListener(IOStdEditor owner) {
        this.owner = owner;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event) {
        // The flag is also set when the field stops being displayable, so the isDisplayable test
        // limits this to the moment it appears.
        if ((event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) > 0L
                && owner.hints.getTextComponent().isDisplayable()) {
            owner.hints.getTextComponent().requestFocusInWindow();
            // Runs only after events already queued, including the focus change, have been
            // processed.
            SwingUtilities.invokeLater(() -> {
                if (owner.hints.isHintsPopupVisible()) {
                    owner.hints.getTextComponent().setText(null);
                    owner.hints.showHints(true);
                }
            });
        }
    }
}
