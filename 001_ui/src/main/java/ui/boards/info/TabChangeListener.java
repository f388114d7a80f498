/*
 * Keeps the dialog's selected catalog and last-updated label in step with the active tab. Tab 0 is
 * Tcl Apps; any tab index above 0 maps to catalogs at index minus one, matching the order in which
 * createContent adds the tabs.
 */
package ui.boards.info;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.tclapp.TclAppData;
import ui.utils.AppUtils;

class TabChangeListener implements ChangeListener {
	final StoreDialog owner;
	
	TabChangeListener(StoreDialog storeDialog) {
		this.owner = storeDialog;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void stateChanged(ChangeEvent event) {
		int index = owner.tabbedPane.getSelectedIndex();
		// An index of -1, meaning no tab is selected, also takes the Tcl Apps branch. For example,
		// index 2 selects catalogs.get(1).
		if(index > 0) {
			owner.selectedCatalog = owner.catalogs.get(index-1);
			if(owner.selectedCatalog != null) {
				owner.catalogLabel.setText("Catalog was last updated on " + 
						AppUtils.formatUpdateDate(owner.selectedCatalog.getName()));
			}
		}
		else {
			owner.selectedCatalog = null;
			owner.catalogLabel.setText("Catalog was last updated on " + TclAppData.getLastUpdated());
		}
	}
}
