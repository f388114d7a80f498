package ui.utils.swing;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

/**
 * Brings the dialog of an option pane to the front when it shows, so that it does not open behind
 * the main window (as it can on Windows).
 */
class OptionPaneHierarchyListener implements HierarchyListener {

	final CustomOptionPane pane;

	OptionPaneHierarchyListener(CustomOptionPane pane) {
		this.pane = pane;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		// The flag also fires on hiding; isShowing limits this to the dialog being shown.
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && pane.isShowing()) {
			Window window = SwingUtilities.getWindowAncestor(pane);
			// Null while the pane is in no window.
			if (window != null) {
				window.toFront();
			}
		}
	}
}
