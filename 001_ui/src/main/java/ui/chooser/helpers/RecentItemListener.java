package ui.chooser.helpers;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for new directory selections and updates combo box appropriately.
 */
final class RecentItemListener implements ItemListener {

	String dir;
	
	@Override
	public void itemStateChanged(ItemEvent ie) {
		
		// Deselection events are ignored; only the newly selected entry is applied.
		if (ie.getStateChange() == ItemEvent.SELECTED) {
		
		// A false toolbar flag marks a selection made by code, which must not navigate.
		if (FileChooserToolbar.getEnabled() == false) return;
			
		ListChooserPanel.applyRecentSelection();
		}
	}	
}
