/*
 * Reacts to the chooser's selected-file changes. An existing file is previewed unless autoPreview
 * was cleared, which skips exactly one preview. Every existing selection that is not a directory
 * is then given to addRecentDirectory with apply set.
 */
package ui.chooser.helpers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class OwnerSelectionListener implements PropertyChangeListener {
	
	final AccessoryPanel owner;
	
	OwnerSelectionListener(AccessoryPanel delegate) {

		owner = delegate;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("SelectedFileChangedProperty")) {
			
			final File newVal = (File) evt.getNewValue();
			
			if (newVal == null || !newVal.exists()) 
				return;

			if (ListChooserPanel.autoPreview) ListChooserPanel.previewFile(newVal);

			// preview is skipped only once
			ListChooserPanel.autoPreview = true;

			// do not add directories to most recent list
			if (newVal.isDirectory()) return;
			
			ListChooserPanel.addRecentDirectory(newVal, true);
		}
	}
}
