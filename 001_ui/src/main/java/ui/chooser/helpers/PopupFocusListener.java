/*
 * Opens the directory combo's popup when the watched component gains focus and hides it when focus
 * leaves. Each change is deferred to the event thread and skipped once the dialogs are disposed.
 */
package ui.chooser.helpers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

class PopupFocusListener
        implements FocusListener {
    PopupFocusListener() {
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        // Records whether the loss was temporary. The next focusGained then clears the flag and
        // leaves the popup closed, so focus coming back after a temporary loss does not reopen it.
        FolderChooserSupport.initialized = focusEvent.isTemporary();
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            if (FolderChooserSupport.directoryCombo.isShowing() && FolderChooserSupport.directoryCombo.isPopupVisible()) {
                FolderChooserSupport.directoryCombo.hidePopup();
            }
        });
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        if (FolderChooserSupport.initialized) {
            FolderChooserSupport.initialized = false;
            return;
        }
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            // Both popup calls first require the combo to be showing on screen.
            if (FolderChooserSupport.directoryCombo.isShowing() && !FolderChooserSupport.directoryCombo.isPopupVisible()) {
                FolderChooserSupport.directoryCombo.showPopup();
            }
        });
    }
}
