/*
 * Opens the combo's popup when it gains focus and closes it when focus is lost. Both actions are
 * deferred with invokeLater and skipped once the dialogs are disposed. After a temporary loss of
 * focus, the next gain leaves the popup closed.
 */
package ui.chooser.helpers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

class RecentComboFocusListener implements FocusListener {
	
	final RecentDirectoryCombo combo;
	
	RecentComboFocusListener(RecentDirectoryCombo _combo) {
		
		combo = _combo;
	}

	@Override
	public void focusLost(FocusEvent focusevent) {
		
		// The static flag carries over to focusGained, which consumes it once.
		RecentDirectoryCombo.suppressPopup = focusevent.isTemporary();

		SwingUtilities.invokeLater(() -> {

			if (FileDialogs.disposed) return;

			if (combo.isShowing() && combo.isPopupVisible()) combo.hidePopup();
		});
	}

	@Override
	public void focusGained(FocusEvent focusevent) {
		
		if (RecentDirectoryCombo.suppressPopup) {
		
			RecentDirectoryCombo.suppressPopup = false;
			return;
		}
		
		SwingUtilities.invokeLater(() -> {

			if (FileDialogs.disposed) return;

			if (combo.isShowing() && !combo.isPopupVisible()) combo.showPopup();
		});		
	}
}
