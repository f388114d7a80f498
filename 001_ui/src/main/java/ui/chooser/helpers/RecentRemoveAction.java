/*
 * Listener bound to Delete and Shift+Delete: mode "ONE" removes the selected entry and any other
 * mode removes all entries. Nothing happens when no entry is selected.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes entry/entries from the list.
 */
final class RecentRemoveAction implements ActionListener {
	
	String mode;
	
	RecentRemoveAction(String _mode) {
	
		mode = _mode;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// early return if selected index is -1
		if (ListChooserPanel.recentCombo.getSelectedIndex() == -1) return;
		
		if (mode.equals("ONE")) ListChooserPanel.recentCombo.removeItemAt (ListChooserPanel.recentCombo.getSelectedIndex());
		else ListChooserPanel.recentCombo.removeAllItems();
	}
}
